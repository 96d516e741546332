package unnamed;

import org.javatuples.Pair;

import rx.functions.Func1;

/**
 * Emits the combined value of a (item, combined value) pair, which the transformer's callers take.
 */
public final class PairFirstFunc implements Func1 {
    private PairFirstFunc() {
    }

    public static PairFirstFunc create() {
        return new PairFirstFunc();
    }

    @Override
    public Object call(Object pair) {
        return ((Pair) pair).getValue1();
    }
}
