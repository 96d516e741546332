package unnamed;

import jp.co.weltalin.gyao.foundation.RxUtil.CombinePreviousTransformer;

import rx.functions.Func1;

/**
 * Wraps each item in a pair with no combined value yet.
 */
public final class PairWrapFunc implements Func1 {
    private PairWrapFunc() {
    }

    public static PairWrapFunc create() {
        return new PairWrapFunc();
    }

    @Override
    public Object call(Object value) {
        return CombinePreviousTransformer.toPair(value);
    }
}
