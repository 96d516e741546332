/*
 * Sends each element of channel on through this producer, paired with an index that starts at 0
 * and counts up.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun <T> ProducerScope<IndexedValue<T>>.indexedProducer(channel: ReceiveChannel<T>) {
        var index = 0
        for (element in channel) {
            send(IndexedValue(index++, element))
        }
    }
