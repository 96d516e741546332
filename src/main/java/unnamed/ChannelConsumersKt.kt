@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

/**
 * Consume all elements from the given channel subscription using provided [action].
 *
 * Example:
 * ```
 * yourChannel.consumeBroadcast { element ->
 *   // somehow process the single [element]
 * }
 * ```
 */
@ObsoleteCoroutinesApi
suspend inline fun <E> BroadcastChannel<E>.consumeBroadcast(action: (E) -> Unit) {
    // Each call opens a new subscription, so only elements sent after this point are received.
    val channel = openSubscription()
    // The finally block cancels the subscription even if action throws or the caller is cancelled,
    // so it does not keep buffering.
    try { for (element in channel) action(element) } finally { channel.cancel() }
}

/**
 * Consumes all elements from the given channel and calls [function] on each of them.
 *
 * Usage:
 * ```
 * yourReceiveChannel.consumeReceiveChannel { element ->
 *   // somehow process the single [element]
 * }
 * ```
 */
suspend inline fun <E> ReceiveChannel<E>.consumeReceiveChannel(function: (E) -> Unit) {
    // Stays null on normal completion, so the channel is cancelled without a cause.
    var cause: Throwable? = null
    try {
        for (e in this) function.invoke(e)
    } catch (e: Throwable) {
        // Recorded so the channel's cancellation carries the original failure, which is still
        // rethrown.
        cause = e
        throw e
    } finally {
        cancelConsumed(cause)
    }
}
