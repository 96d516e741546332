package unnamed;

/**
 * Prefix of the custom logger's console messages, by level: 1 error, 2 warning, 3 info, 4 debug.
 */
public final class TextBuilder {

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
