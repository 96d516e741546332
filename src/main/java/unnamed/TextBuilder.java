package unnamed;

/**
 * Text helpers: a StringBuilder that starts from two pieces, and the custom logger's console message prefix.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    /**
     * A builder that already holds first followed by second.
     */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * Prefix of the custom logger's console messages, by level: 1 error, 2 warning, 3 info, 4 debug.
     */
    public static String buildPrefix(int level) {
        switch (level) {
            case 1:
                return "[ERROR]";
            case 2:
                return "[WARNING]";
            case 3:
                return "[INFO]";
            default:
                return "[DEBUG]";
        }
    }
}
