package unnamed;

import org.javatuples.Pair;

import rx.functions.Func1;

// Emits the combined value of each scanned (item, combined) pair: what the transformer's callers read.
public final class PairFirstFunc implements Func1<Pair, Object> {
    public static PairFirstFunc create() {
        return new PairFirstFunc();
    }

    @Override
    public Object call(Pair pair) {
        return pair.getValue1();
    }
}
