package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuAdapter;

import rx.functions.Action1;

// Ignores an error of a menu row's click stream.
public final class ItemClickErrorAction implements Action1<Throwable> {
    public static ItemClickErrorAction create() {
        return new ItemClickErrorAction();
    }

    @Override
    public void call(Throwable error) {
        MenuAdapter.onError(error);
    }
}
