/*
 * Forwards at most the given number of leading elements from source into this producer, then stops
 * reading.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * [source] から先頭の指定件数の要素だけを送信する
 */
suspend fun <E> ProducerScope<E>.channelTakeProducer(
    countOfDataToBeTakenFromSource: Int,
    source: ReceiveChannel<E>
) {
    // A count of zero returns without touching source; a negative count fails require with
    // IllegalArgumentException.
    if (countOfDataToBeTakenFromSource == 0) return
    require(countOfDataToBeTakenFromSource > 0) { "Requested element count $countOfDataToBeTakenFromSource is less than zero." }

    var counter = 0
    for (item in source) {

        counter += 1

        send(item)

        // Breaking right after the count-th send leaves later elements unread, e.g. count 2
        // consumes exactly two.
        if (counter == countOfDataToBeTakenFromSource) {
            break
        }
    }
}
