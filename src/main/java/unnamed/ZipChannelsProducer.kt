/*
 * Pairs elements of two channels in order, sending combiner(right element, left element) into the
 * producer until the right channel closes.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

class ZipChannelsProducer(
    val leftChannel: ReceiveChannel<Any?>,
    val rightSource: ReceiveChannel<Any?>,
    val combiner: (Any?, Any?) -> Any?
) {
    suspend fun ProducerScope<Any?>.zip() {
        val otherIterator = leftChannel.iterator()
        rightSource.consumeEach { element ->
            // elements without a counterpart in the other channel are skipped
            if (!otherIterator.hasNext()) return@consumeEach
            // hasNext suspends until the left channel has an element or closes, so each send waits
            // for both sides.
            send(combiner.invoke(element, otherIterator.next()))
        }
    }
}
