/*
 * An RxJava 1 action tied to one MenuFragment. Each Boolean it receives is passed, with that
 * fragment, to the static MenuFragment.loadMenuFrom, which does the loading.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuFragment;

import rx.functions.Action1;

// Loads the drawer menu again for a new login state.
public final class LoadMenuAction implements Action1<Boolean> {
    private final MenuFragment fragment;

    private LoadMenuAction(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public static LoadMenuAction create(MenuFragment fragment) {
        return new LoadMenuAction(fragment);
    }

    @Override
    public void call(Boolean value) {
        MenuFragment.loadMenuFrom(fragment, value);
    }
}
