/*
 * Read-only map wrapper that delegates every Map member to the wrapped map and adds lookup, which
 * falls back to defaultFunction for absent keys. get still returns null for a missing key; only
 * lookup applies the default.
 */
package unnamed

internal class ReadOnlyDefaultMap<K, V>(
    private val map: Map<K, V>,
    private val defaultFunction: (key: K) -> V
) : MapAccessor<K, V> {

    override fun lookup(key: K): V {
        val value = map[key]
        // Checking membership separates a key stored with a null value from an absent key: with
        // {a=null}, lookup(a) returns null and lookup(b) calls defaultFunction(b).
        @Suppress("UNCHECKED_CAST")
        return if (value == null && key !in map) defaultFunction(key) else value as V
    }

    override fun asMap(): Map<K, V> {
        return map
    }

    override val size: Int
        get() = map.size

    override fun containsKey(key: K): Boolean {
        return map.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return map.containsValue(value)
    }

    override fun get(key: K): V? {
        return map[key]
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        return map == other
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return map.toString()
    }

    override val entries: kotlin.collections.Set<kotlin.collections.Map.Entry<K, V>>
        get() = map.entries
    override val keys: kotlin.collections.Set<K>
        get() = map.keys
    override val values: kotlin.collections.Collection<V>
        get() = map.values
}
