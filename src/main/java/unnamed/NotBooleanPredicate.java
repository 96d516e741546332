/*
 * Groups a Boolean-negating predicate with small static helpers that hash a list and build strings
 * from ints.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.List;

import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment;

public final class NotBooleanPredicate implements Predicate<Boolean> {
    public static final NotBooleanPredicate INSTANCE = new NotBooleanPredicate();

    @Override
    public boolean test(Boolean value) {
        KeywordSearchFragment.Companion companion = KeywordSearchFragment.Companion;
        // A null Boolean throws NullPointerException when it is unboxed.
        return !value.booleanValue();
    }

    public static int hashWithOffset(List list, int offset, int multiplier) {
        // Example: hashCode 10, offset 1 and multiplier 31 give 341; the int arithmetic wraps on
        // overflow.
        return (list.hashCode() + offset) * multiplier;
    }

    public static String appendInt(String prefix, int value) {
        return prefix + value;
    }

    public static String appendTwoInts(String prefix, int first, String separator, int second) {
        return prefix + first + separator + second;
    }
}
