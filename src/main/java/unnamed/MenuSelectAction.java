/*
 * An RxJava 1 action bound to one MenuFragment. Each Menu.Item it receives is passed, with the
 * fragment, to the static MenuFragment.selectItemFrom, which does the opening. create returns a
 * new instance on every call.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuFragment;
import jp.co.weltalin.gyao.foundation.value.Menu;

import rx.functions.Action1;

// Opens the drawer menu item that was tapped.
public final class MenuSelectAction implements Action1<Menu.Item> {
    private final MenuFragment fragment;

    private MenuSelectAction(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public static MenuSelectAction create(MenuFragment fragment) {
        return new MenuSelectAction(fragment);
    }

    @Override
    public void call(Menu.Item value) {
        MenuFragment.selectItemFrom(fragment, value);
    }
}
