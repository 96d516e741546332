/*
 * Drains a nullable channel of pairs into the given map and returns that map; a null channel or a
 * null destination gives null.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.toMap

suspend inline fun <K, V, M: MutableMap<in K, in V>> ReceiveChannel<Pair<K, V>>?.buildToMap(destination: M?): M? {
    if (this == null || destination == null) {
        return null
    } else {
        return this.toMap(destination)
    }
}
