/*
 * Cancels every given receive channel with the same cause, so one channel failing to cancel does
 * not stop the rest from being cancelled.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

class ChannelCanceller(
    private val channels: Array<ReceiveChannel<*>>
) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        var exception: Throwable? = null
        for (channel in channels) {
            try {
                channel.cancelConsumed(cause)
            } catch (t: Throwable) {
                // The first failure is rethrown, later ones are attached to it
                if (exception == null) {
                    exception = t
                } else {
                    exception.addSuppressed(t)
                }
            }
        }
        // Thrown only after every channel has been tried, carrying any later failures as
        // suppressed exceptions.
        exception?.let { throw it }
    }
}
