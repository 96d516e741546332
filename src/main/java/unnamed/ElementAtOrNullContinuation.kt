/*
 * Returns the channel's first element, or null for a null channel.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.elementAtOrNull

suspend inline fun <E> ReceiveChannel<E>?.findElementAtOrNull(): E? {
    return this?.elementAtOrNull(0)
}
