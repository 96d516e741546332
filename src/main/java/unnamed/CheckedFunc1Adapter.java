package unnamed;

import jp.co.weltalin.gyao.foundation.RxUtil;
import jp.co.weltalin.gyao.foundation.RxUtil.Func1Checked;

import rx.functions.Func1;

/**
 * Runs a function that may throw checked exceptions as an Rx function; RxUtil rethrows them
 * unchecked.
 */
public final class CheckedFunc1Adapter implements Func1 {
    private final Func1Checked f;

    private CheckedFunc1Adapter(Func1Checked f) {
        this.f = f;
    }

    public static CheckedFunc1Adapter create(Func1Checked f) {
        return new CheckedFunc1Adapter(f);
    }

    @Override
    public Object call(Object t) {
        return RxUtil.callFunc1Checked(f, t);
    }
}
