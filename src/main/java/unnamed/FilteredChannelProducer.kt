package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

// Skips leading elements while the predicate holds, then forwards the first rejected element and everything after it.
suspend fun <E> filterChannel(
    producer: ProducerScope<E>,
    channel: ReceiveChannel<E>,
    predicate: suspend (E) -> Boolean
) {
    // If every element matches until the channel closes, nothing is forwarded.
    for (element in channel) {
        if (!predicate(element)) {
            producer.send(element)
            break
        }
    }
    // Continues the same channel past the break; elements consumed above are not replayed.
    for (element in channel) {
        producer.send(element)
    }
}
