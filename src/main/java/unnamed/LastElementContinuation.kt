/*
 * Suspends until the channel closes, then returns its last element; an empty channel throws
 * NoSuchElementException.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.last

suspend fun <E> ReceiveChannel<E>.lastElement(): E {
    return last()
}
