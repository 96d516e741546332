/*
 * RxJava 1 helpers. Adapters let functions that throw checked exceptions serve as Func1 or Action1
 * by rethrowing any exception wrapped in RuntimeException. A transformer combines each emitted
 * item with the item before it. The private wrappers are reached through the public
 * callFunc1Checked and callAction1Checked methods.
 */
package jp.co.weltalin.gyao.foundation;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.javatuples.Pair;
import org.xml.sax.SAXException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

import unnamed.CheckedFunc1Adapter;
import unnamed.CheckedAction1Adapter;
import unnamed.PairWrapFunc;
import unnamed.PreviousPairFunc2;
import unnamed.PairFirstFunc;

public class RxUtil {

    public static Func1 uncheckedFunc(final Func1Checked f) {
        return CheckedFunc1Adapter.create(f);
    }

    /**
     * Any exception, checked or not, comes out as a RuntimeException whose cause is the original,
     * so an operator such as map reports it to onError.
     */
    private static Object invokeFunc1Checked(final Func1Checked f, final Object t) {
        try {
            return f.call(t);
        } catch(final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Action1 uncheckedAction(final Action1Checked f) {
        return CheckedAction1Adapter.create(f);
    }

    private static void invokeAction1Checked(final Action1Checked f, final Object t) {
        try {
            f.call(t);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    // entry points used by the adapter classes
    public static Object callFunc1Checked(final Func1Checked f, final Object t) {
        return invokeFunc1Checked(f, t);
    }

    public static void callAction1Checked(final Action1Checked f, final Object t) {
        invokeAction1Checked(f, t);
    }

    public interface Action1Checked {
        void call(Object t);
    }

    public interface Func1Checked {
        Object call(Object t) throws GooglePlayServicesNotAvailableException, IOException, ParserConfigurationException, SAXException;
    }

    /**
     * Emits combiner(previous, item) for each item, after combiner(initialValue, initialValue). For
     * example, with subtraction and initialValue 0, items 3 and 5 give 0, 3 and 2.
     */
    public static class CombinePreviousTransformer implements Observable.Transformer {

        /**
         * Seed for scan: value0 carries the previous raw item and value1 the last combined result,
         * starting as (initialValue, combiner(initialValue, initialValue)).
         */
        private final Pair state;
        private final Func2 combiner;

        @Override
        public Object call(Object o) {
            return call((Observable) o);
        }

        public CombinePreviousTransformer(Object initialValue, Func2 f) {
            // The combiner is called once here during construction, so it must accept initialValue
            // paired with itself.
            this.state = Pair.with(initialValue, f.call(initialValue, initialValue));
            this.combiner = f;
        }

        public Observable call(Observable observable) {
            // Each item is wrapped as a pair, and scan replaces the accumulator with (item,
            // combiner(previous item, item)). In RxJava 1, scan emits its seed before any item,
            // which produces the leading combiner(initialValue, initialValue) value.
            return observable.map(PairWrapFunc.create()).scan(this.state, PreviousPairFunc2.create(this)).map(PairFirstFunc.create());
        }

        /**
         * value1 can stay null because combinePair reads only value0 from both pairs.
         */
        private static Pair pairWithNull(Object v) {
            return Pair.with(v, null);
        }

        /**
         * For example, with combiner (a, b) -> b - a, previous pair (3, 3) and incoming pair (5,
         * null) give (5, 2).
         */
        private Pair combinePair(Pair p1, Pair p2) {
            Object v1 = p1.getValue0();
            Object v2 = p2.getValue0();
            return Pair.with(v2, combiner.call(v1, v2));
        }

        public static Pair toPair(Object value) {
            return pairWithNull(value);
        }

        /**
         * Static bridge that lets code outside the instance reach the private combinePair.
         */
        public static Pair combinePrevious(CombinePreviousTransformer transformer, Pair p1, Pair p2) {
            return transformer.combinePair(p1, p2);
        }
    }
}
