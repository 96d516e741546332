/*
 * Raw Func2 for folding items into a StringBuilder. It casts the accumulator to StringBuilder and
 * turns the item into text with String.valueOf, so a null item becomes "null". StringUtil.appendTo
 * then adds that text with the separator.
 */
package unnamed;

import jp.co.weltalin.gyao.foundation.StringUtil;

import rx.functions.Func2;

/**
 * Appends each item to the builder, with the separator between items.
 */
public final class JoinFunc2 implements Func2 {
    private final String separator;

    private JoinFunc2(String separator) {
        this.separator = separator;
    }

    public static JoinFunc2 create(String separator) {
        return new JoinFunc2(separator);
    }

    @Override
    public Object call(Object builder, Object item) {
        return StringUtil.appendTo(separator, (StringBuilder) builder, String.valueOf(item));
    }
}
