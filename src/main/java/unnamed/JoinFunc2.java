package unnamed;

import jp.co.weltalin.gyao.foundation.StringUtil;

import rx.functions.Func2;

// Appends one item to the joined string, with the separator between items.
public final class JoinFunc2 implements Func2<StringBuilder, Object, StringBuilder> {
    private final String separator;

    private JoinFunc2(String separator) {
        this.separator = separator;
    }

    public static JoinFunc2 create(String separator) {
        return new JoinFunc2(separator);
    }

    @Override
    public StringBuilder call(StringBuilder builder, Object item) {
        return StringUtil.appendTo(separator, builder, String.valueOf(item));
    }
}
