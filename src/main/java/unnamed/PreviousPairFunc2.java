/*
 * An RxJava 1 two-argument function, made only through create, that casts both arguments to
 * javatuples Pairs and lets the transformer's static combinePrevious produce the result.
 */
package unnamed;

import jp.co.weltalin.gyao.foundation.RxUtil.CombinePreviousTransformer;

import org.javatuples.Pair;

import rx.functions.Func2;

/**
 * Combines each item with the one before it, through the transformer's combiner.
 */
public final class PreviousPairFunc2 implements Func2 {
    private final CombinePreviousTransformer transformer;

    private PreviousPairFunc2(CombinePreviousTransformer transformer) {
        this.transformer = transformer;
    }

    public static PreviousPairFunc2 create(CombinePreviousTransformer transformer) {
        return new PreviousPairFunc2(transformer);
    }

    @Override
    public Object call(Object previous, Object current) {
        // A non-Pair argument fails here with a ClassCastException before the transformer sees it.
        return CombinePreviousTransformer.combinePrevious(transformer, (Pair) previous, (Pair) current);
    }
}
