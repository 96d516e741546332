/*
 * An immutable, serializable pair with null-aware equality, a hash formed by XOR of the two parts'
 * hashes, and key=value text.
 */
package unnamed;

import java.io.Serializable;

public final class KeyValuePair<K, V> implements Serializable {
    public final K key;
    public final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair other = (KeyValuePair) obj;
        K k = this.key;
        // A null part equals only a null part, and instanceof is enough because the class is
        // final.
        if (k != null ? !k.equals(other.key) : other.key != null) {
            return false;
        }
        V v = this.value;
        Object otherValue = other.value;
        return v != null ? v.equals(otherValue) : otherValue == null;
    }

    @Override
    public int hashCode() {
        K k = this.key;
        int i = 0;
        int hashCode = k == null ? 0 : k.hashCode();
        V v = this.value;
        if (v != null) {
            i = v.hashCode();
        }
        // XOR gives (a, b) and (b, a) the same hash and gives 0 when key and value hash alike,
        // with null parts counting as 0.
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        // A null part prints as null, so (null, 3) prints null=3.
        return this.key + "=" + this.value;
    }
}
