/*
 * A read-only Map that adds asMap and a lookup typed to return V.
 */
package unnamed

interface MapAccessor<K, V> : Map<K, V> {

    fun asMap(): Map<K, V>

    fun lookup(key: K): V
}
