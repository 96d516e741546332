package unnamed;

/**
 * Key of a session or counter: its type and subtype.
 */
public final class KeyBuilder {

    public static String build(String type, String subtype) {
        return type + "_" + (subtype == null ? "" : subtype);
    }
}
