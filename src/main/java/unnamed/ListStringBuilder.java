package unnamed;

import java.util.List;

/**
 * Appends a list and a closing character to a builder and returns the text.
 */
public final class ListStringBuilder {

    private ListStringBuilder() {
    }

    public static String appendList(StringBuilder builder, List<?> list, char end) {
        return builder.append(list).append(end).toString();
    }
}
