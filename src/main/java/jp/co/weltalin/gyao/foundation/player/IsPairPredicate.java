/*
 * True only for lists of exactly two elements; sizes 0, 1 and 3 give false.
 */
package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.List;

public final class IsPairPredicate<T> implements Predicate<Object> {
    public static final IsPairPredicate INSTANCE = new IsPairPredicate();

    public final boolean test(Object t) {
        return ((List) t).size() == 2;
    }
}
