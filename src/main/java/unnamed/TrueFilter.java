/*
 * Returns the given Boolean unchanged, so as a filter it keeps true values. create builds a new
 * instance on each call.
 */
package unnamed;

import rx.functions.Func1;

// Passes only true values.
public final class TrueFilter implements Func1<Boolean, Boolean> {
    public static TrueFilter create() {
        return new TrueFilter();
    }

    @Override
    public Boolean call(Boolean value) {
        return value;
    }
}
