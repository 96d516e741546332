/*
 * Does case-insensitive lookups in a string collection; containsIgnoreCase is true exactly when
 * getEqualsIgnoreCase finds an element.
 */
package jp.co.weltalin.yconnect.data.util;

import androidx.annotation.Nullable;

import java.util.Collection;

public final class YIDUtil {

    /**
     * 大文字小文字を無視して含んでいるかをチェックする
     */
    public static boolean containsIgnoreCase(Collection<String> collection, String value) {
        boolean result = getEqualsIgnoreCase(collection, value) != null;
        return result;
    }

    /**
     * 大文字小文字を無視して一致する文字列を取得する
     */
    @Nullable
    public static String getEqualsIgnoreCase(Collection<String> collection, String value) {
        // A null collection or value yields null, and so false from containsIgnoreCase; null
        // elements never match.
        if (collection == null || value == null) return null;
        for (String elem : collection) {
            if(value.equalsIgnoreCase(elem)){
                // Returns the first match in iteration order, in its own casing: looking up "abc"
                // in ["ABC"] returns "ABC".
                return elem;
            }
        }
        return null;
    }

}
