package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Sends every element of [source], transformed together with its index by the suspendable [transform],
 * to this [ProducerScope].
 *
 * Usage: available only in ProducerScope of any Channel<T> builders
 */
suspend fun <E, R> ProducerScope<R>.indexedMapProducer(
    source: ReceiveChannel<E>,
    transform: suspend (Int, E) -> R
) {
    // Zero-based and counted in receive order, so the first element gets index 0.
    var index = 0
    for (element in source) {
        // send suspends while the receiver lags, so the source is not read ahead of the consumer.
        send(transform.invoke(index, element))
        index += 1
    }
}
