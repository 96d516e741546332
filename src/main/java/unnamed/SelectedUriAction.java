/*
 * RxJava 1 action that passes each URL to the drawer's MenuAdapter as its selection through
 * setSelected; instances come only from create.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuAdapter;

import rx.functions.Action1;

// Highlights the menu row of the URL being shown.
public final class SelectedUriAction implements Action1<String> {
    private final MenuAdapter menuAdapter;

    private SelectedUriAction(MenuAdapter menuAdapter) {
        this.menuAdapter = menuAdapter;
    }

    public static SelectedUriAction create(MenuAdapter menuAdapter) {
        return new SelectedUriAction(menuAdapter);
    }

    @Override
    public void call(String uri) {
        menuAdapter.setSelected(uri);
    }
}
