package unnamed;

/**
 * StringBuilder helper.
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
}
