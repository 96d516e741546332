package unnamed;

/**
 * Joins two pieces of text into one message, as the string templates of the callers do.
 */
public final class MessageUtil {

    private MessageUtil() {
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String combine(String first, String second) {
        return first + second;
    }
}
