/*
 * Holds a key and the two values that collided on it, and builds the matching duplicate-key
 * exception.
 */
package unnamed;

public final class KeyValueTriple {
    public final Object key;
    public final Object otherValue;
    public final Object value;

    public final IllegalArgumentException duplicateKeyException() {
        String valueOf = String.valueOf(this.key);
        String valueOf2 = String.valueOf(this.value);
        String valueOf3 = String.valueOf(this.key);
        String valueOf4 = String.valueOf(this.otherValue);
        // The 39 covers the fixed text: 32 for the prefix, 2 for the equals signs and 5 for " and
        // ". So key a with values 1 and 2 gives "Multiple entries with same key: a=1 and a=2".
        StringBuilder sb = new StringBuilder(valueOf.length() + 39 + valueOf2.length() + valueOf3.length() + valueOf4.length());
        sb.append("Multiple entries with same key: ").append(valueOf).append("=").append(valueOf2).append(" and ").append(valueOf3).append("=").append(valueOf4);
        return new IllegalArgumentException(sb.toString());
    }

    public KeyValueTriple(Object k, Object v, Object o) {
        this.key = k;
        this.value = v;
        this.otherValue = o;
    }
}
