package unnamed;

import jp.co.weltalin.gyao.foundation.RxUtil;
import jp.co.weltalin.gyao.foundation.RxUtil.Action1Checked;

import rx.functions.Action1;

/**
 * Runs an action that may throw checked exceptions as an Rx action; RxUtil rethrows them unchecked.
 */
public final class CheckedAction1Adapter implements Action1 {
    private final Action1Checked f;

    private CheckedAction1Adapter(Action1Checked f) {
        this.f = f;
    }

    public static CheckedAction1Adapter create(Action1Checked f) {
        return new CheckedAction1Adapter(f);
    }

    @Override
    public void call(Object t) {
        RxUtil.callAction1Checked(f, t);
    }
}
