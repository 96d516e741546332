/*
 * Completion callback that cancels the held receive channel as consumed, passing along the
 * optional cause.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

class ChannelCancelHandler(private val channel: ReceiveChannel<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        channel.cancelConsumed(cause)
    }
}
