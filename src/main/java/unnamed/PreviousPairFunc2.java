package unnamed;

import jp.co.weltalin.gyao.foundation.RxUtil$CombinePreviousTransformer;

import org.javatuples.Pair;

import rx.functions.Func2;

// The scan step: pairs the current item with combiner(previous, current).
public final class PreviousPairFunc2 implements Func2<Pair, Pair, Pair> {
    private final RxUtil$CombinePreviousTransformer transformer;

    private PreviousPairFunc2(RxUtil$CombinePreviousTransformer transformer) {
        this.transformer = transformer;
    }

    public static PreviousPairFunc2 create(RxUtil$CombinePreviousTransformer transformer) {
        return new PreviousPairFunc2(transformer);
    }

    @Override
    public Pair call(Pair previous, Pair current) {
        return RxUtil$CombinePreviousTransformer.combinePrevious(transformer, previous, current);
    }
}
