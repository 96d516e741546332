/*
 * RxJava 1 action that passes each newly loaded list of menu sections to the drawer's MenuAdapter
 * through setSectionList; instances come only from create.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuAdapter;

import rx.functions.Action1;

// Shows newly loaded menu sections in the drawer.
public final class SectionListUpdateAction implements Action1<List> {
    private final MenuAdapter menuAdapter;

    private SectionListUpdateAction(MenuAdapter menuAdapter) {
        this.menuAdapter = menuAdapter;
    }

    public static SectionListUpdateAction create(MenuAdapter menuAdapter) {
        return new SectionListUpdateAction(menuAdapter);
    }

    @Override
    public void call(List sections) {
        menuAdapter.setSectionList(sections);
    }
}
