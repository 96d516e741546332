package unnamed;

/**
 * Starts a StringBuilder with its first piece of text, for the value classes' toString methods.
 */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
