/*
 * Forwards each element of a source channel into a producer's channel, in arrival order, but only
 * when the suspending predicate accepts it.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Filters the source channel.
 */
class ChannelFilterCoroutine<E>(
    private val sourceChannel: ReceiveChannel<E>,
    private val predicate: suspend (E) -> Boolean,
) {
    /**
     * Returns only after the source channel is closed and drained; send suspends while the
     * producer's channel is full.
     */
    suspend operator fun invoke(producerScope: ProducerScope<E>) {
        for (e in sourceChannel) {
            if (predicate(e)) producerScope.send(e)
        }
    }
}
