/*
 * Joins a list of strings, with an optional separator, by reducing them into one StringBuilder,
 * and counts characters removed when a substring is deleted. An empty list joins to "", and a null
 * separator puts nothing between items.
 */
package jp.co.weltalin.gyao.foundation;

import android.support.annotation.Nullable;

import java.util.List;

import rx.Observable;

import unnamed.JoinFunc2;

public class StringUtil {
    public static String join(List list, @Nullable String separator) {
        return Observable.from(list).reduce(
                new StringBuilder(),
                JoinFunc2.create(separator)).toBlocking().single().toString();
    }

    /**
     * The separator is skipped while the builder is empty, so the result never starts with one.
     * For example, "a" and "b" with "," give "a,b", but "" and "b" give "b", because an empty
     * first item leaves the builder empty.
     */
    private static StringBuilder appendWithSeparator(String separator, StringBuilder builder, String appended) {
        if (separator != null && builder.length() > 0) {
            builder.append(separator);
        }
        builder.append(appended);
        return builder;
    }

    /**
     * Gives the number of characters removed rather than the number of matches. "abab" with "ab"
     * gives 4; only a one-character s2 gives its occurrence count directly.
     */
    public static int count(String str, String s2) {
        return (str.length() - str.replace(s2, "").length());
    }

    public static StringBuilder appendTo(String separator, StringBuilder builder, String appended) {
        return appendWithSeparator(separator, builder, appended);
    }
}
