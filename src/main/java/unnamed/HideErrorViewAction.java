/*
 * Rx Action1 that forwards each emitted Boolean, together with the menu fragment, to
 * MenuFragment.hideErrorViewFrom. Instances come only from create, because the constructor is
 * private.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuFragment;

import rx.functions.Action1;

// Hides the menu's error view when a load starts.
public final class HideErrorViewAction implements Action1<Boolean> {
    private final MenuFragment fragment;

    private HideErrorViewAction(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public static HideErrorViewAction create(MenuFragment fragment) {
        return new HideErrorViewAction(fragment);
    }

    @Override
    public void call(Boolean value) {
        MenuFragment.hideErrorViewFrom(fragment, value);
    }
}
