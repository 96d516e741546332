/*
 * A MutableMap that is also a MapAccessor, with asMap narrowed to MutableMap.
 */
package unnamed

interface ExtendedMutableMap<K, V> : MutableMap<K, V>, MapAccessor<K, V> {
    override fun asMap(): MutableMap<K, V>
}
