package jp.co.weltalin.gyao.foundation;

import rx.functions.Action1;
import rx.functions.Func1;

import unnamed.CheckedFunc1Adapter;
import unnamed.CheckedAction1Adapter;

/**
 * These adapters let code that throws checked exceptions serve as Rx functions.
 */
public class RxUtil {

    public static Func1 uncheckedFunc(final RxUtil$Func1Checked f) {
        return CheckedFunc1Adapter.create(f);
    }

    private static Object invokeFunc1Checked(final RxUtil$Func1Checked f, final Object t) {
        try {
            return f.call(t);
        } catch(final Exception e) {
            // The exception is rethrown unchecked with the original as its cause, so inside an
            // Observable it reaches onError.
            throw new RuntimeException(e);
        }
    }

    public static Action1 uncheckedAction(final RxUtil$Action1Checked f) {
        return CheckedAction1Adapter.create(f);
    }

    /**
     * Unchecked exceptions are caught too and wrapped a second time.
     */
    private static void invokeAction1Checked(final RxUtil$Action1Checked f, final Object t) {
        try {
            f.call(t);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    // entry points used by the adapter classes
    public static Object callFunc1Checked(final RxUtil$Func1Checked f, final Object t) {
        return invokeFunc1Checked(f, t);
    }

    public static void callAction1Checked(final RxUtil$Action1Checked f, final Object t) {
        invokeAction1Checked(f, t);
    }
}
