/*
 * Forwards each source element whose zero-based position and value pass the predicate, until the
 * source closes.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

class IndexedFilterProducer<T>(private val source: ReceiveChannel<T>,
                               private val predicate: suspend (Int, T) -> Boolean) {
    suspend fun produce(scope: ProducerScope<T>) {
        var index = 0
        for (x in source) {
            // The index advances for every element, whether or not it is sent.
            if (predicate(index++, x)) scope.send(x)
        }
    }
}
