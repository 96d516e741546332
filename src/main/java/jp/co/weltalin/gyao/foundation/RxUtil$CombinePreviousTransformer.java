package jp.co.weltalin.gyao.foundation;

import org.javatuples.Pair;

import rx.Observable;
import rx.functions.Func2;

import unnamed.PairWrapFunc;
import unnamed.PreviousPairFunc2;
import unnamed.PairFirstFunc;

/**
 * Emits combiner(previous, item) for each item, after combiner(initialValue, initialValue). For
 * example, with subtraction and initialValue 0, items 3 and 5 give 0, 3 and 2.
 */
public class RxUtil$CombinePreviousTransformer implements Observable.Transformer {

        private final Pair state;
        private final Func2 combiner;

        @Override
        public Object call(Object o) {
            return call((Observable) o);
        }

        public RxUtil$CombinePreviousTransformer(Object initialValue, Func2 f) {
            // The combiner runs once here, at construction. scan emits this seed first, before any
            // source item.
            this.state = Pair.with(initialValue, f.call(initialValue, initialValue));
            this.combiner = f;
        }

        public Observable call(Observable observable) {
            return observable.map(PairWrapFunc.create()).scan(this.state, PreviousPairFunc2.create(this)).map(PairFirstFunc.create());
        }

        private static Pair pairWithNull(Object v) {
            return Pair.with(v, null);
        }

        private Pair combinePair(Pair p1, Pair p2) {
            Object v1 = p1.getValue0();
            Object v2 = p2.getValue0();
            // The current value becomes the next "previous"; the combined value in p1 is
            // discarded.
            return Pair.with(v2, combiner.call(v1, v2));
        }

        public static Pair toPair(Object value) {
            return pairWithNull(value);
        }

        public static Pair combinePrevious(RxUtil$CombinePreviousTransformer transformer, Pair p1, Pair p2) {
            return transformer.combinePair(p1, p2);
        }
    }
