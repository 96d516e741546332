/*
 * Suspends to send one element and reports the outcome as a ChannelResult: success, or closed
 * carrying whatever the send threw, cancellation included, since runCatching catches every
 * exception.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

@OptIn(InternalCoroutinesApi::class)
internal suspend fun <E: Any> CoroutineScope.ChannelSendLambda(
    channel: SendChannel<E>,
    element: E,
): ChannelResult<Unit> {
    return runCatching { channel.send(element) }.fold(
        onSuccess = { ChannelResult.success(Unit) },
        onFailure = { ChannelResult.closed(it) },
    )
}
