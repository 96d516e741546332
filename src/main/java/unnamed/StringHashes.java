/*
 * String helpers: one appends a character, the other returns (str.hashCode() + value) × hash. Int
 * arithmetic wraps on overflow, and a null str throws NullPointerException.
 */
package unnamed;

public final class StringHashes {

    public static String appendChar(final String str, final char ch) {
        return str + ch;
    }

    public static int combineHash(final String str, final int value, final int hash) {
        return (str.hashCode() + value)*hash;
    }

}
