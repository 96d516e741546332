package unnamed;

import org.javatuples.Pair;

import rx.functions.Func1;

/**
 * Emits a combined pair as (item, combined value): the pair itself.
 */
public final class PairFirstFunc implements Func1 {
    private PairFirstFunc() {
    }

    public static PairFirstFunc create() {
        return new PairFirstFunc();
    }

    @Override
    public Object call(Object pair) {
        return (Pair) pair;
    }
}
