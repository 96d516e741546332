package unnamed;

import jp.co.weltalin.gyao.foundation.RxUtil$CombinePreviousTransformer;

import org.javatuples.Pair;

import rx.functions.Func1;

// Wraps each item in a pair with no combined value yet.
public final class PairWrapFunc implements Func1<Object, Pair> {
    public static PairWrapFunc create() {
        return new PairWrapFunc();
    }

    @Override
    public Pair call(Object value) {
        return RxUtil$CombinePreviousTransformer.toPair(value);
    }
}
