/*
 * RxJava 1 action that gives each boolean from the menu load to the fragment's static
 * showErrorViewFrom; instances come only from create.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuFragment;

import rx.functions.Action1;

// Shows the menu's error view after a failed load.
public final class ShowErrorViewAction implements Action1<Boolean> {
    private final MenuFragment fragment;

    private ShowErrorViewAction(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public static ShowErrorViewAction create(MenuFragment fragment) {
        return new ShowErrorViewAction(fragment);
    }

    @Override
    public void call(Boolean value) {
        MenuFragment.showErrorViewFrom(fragment, value);
    }
}
