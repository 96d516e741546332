/*
 * Suspends until the channel closes and returns its largest element by comparator, or null when it
 * is empty.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.maxWith

suspend fun <E> ReceiveChannel<E>?.maxWithContinuation(comparator: Comparator<in E>?) : E? {
    return this!!.maxWith(comparator!!)
}
