package unnamed;

public final class StringBuilderHelper {

    /**
     * Appends the three strings to the StringBuilder.
     */
    public static void appendAll(StringBuilder sb, String s1, String s2, String s3) {
        // A null argument is appended as the text "null".
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
    }
}
