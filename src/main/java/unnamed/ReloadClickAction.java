/*
 * An RxJava 1 action, made only through create, that hands the fragment and the emitted value to
 * MenuFragment.restartFrom on every call.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuFragment;

import rx.functions.Action1;

// Restarts login handling and reloads the menu when reload is tapped.
public final class ReloadClickAction implements Action1<Void> {
    private final MenuFragment fragment;

    private ReloadClickAction(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public static ReloadClickAction create(MenuFragment fragment) {
        return new ReloadClickAction(fragment);
    }

    @Override
    public void call(Void value) {
        // Since the value's type is Void, it can only be null.
        MenuFragment.restartFrom(fragment, value);
    }
}
