/*
 * Forwards, in source order, each element whose selector key has not appeared before.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * [selector] のキーが初めて現れた要素だけを送信する
 */
suspend fun <E> ProducerScope<E>.distinctByProducer(
    source: ReceiveChannel<E>,
    selector: suspend (E) -> Any?
) {
    // Keys are kept for the whole stream, and null counts as one ordinary key.
    val idMap = HashSet<Any?>()

    for (item in source) {
        val id = selector(item)

        if (idMap.contains(id).not()) {
            send(item)
            idMap.add(id)
        }
    }
}
