/*
 * Suspends until the channel closes and returns every element it received, in order.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.toList

suspend fun <E> ReceiveChannel<E>?.toListContinuation(): List<E> {
    return this!!.toList()
}
