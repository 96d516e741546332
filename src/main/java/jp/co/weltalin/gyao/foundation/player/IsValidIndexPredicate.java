/*
 * Passes null and every index except -1. For example, 0 and 5 pass, while -1 is rejected.
 */
package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.functions.Predicate;

public final class IsValidIndexPredicate<T> implements Predicate<Object> {
    public static final IsValidIndexPredicate INSTANCE = new IsValidIndexPredicate();

    public final boolean test(Object it) {
        Integer index = (Integer) it;
        return index == null || index.intValue() != -1;
    }
}
