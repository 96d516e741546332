/*
 * Forwards each received element, transformed by action, to the producer; consumeEach cancels the
 * source channel when it finishes or fails.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

internal suspend fun <E: Any, R: Any> ProducerScope<R>.ChannelProducerLambda(
    channel: ReceiveChannel<E>,
    action: suspend (E) -> R,
) {
    channel.consumeEach { send(action(it)) }
}
