package unnamed;

/**
 * String joining helper.
 */
public final class MessageUtil {

    private MessageUtil() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
