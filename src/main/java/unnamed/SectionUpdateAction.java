/*
 * RxJava 1 action that forwards each javatuples pair, together with its adapter, to
 * MenuAdapter.dispatchSectionUpdate, where the highlighting happens. Instances come only from
 * create.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuAdapter;

import org.javatuples.Pair;

import rx.functions.Action1;

// Highlights the menu row of the selected URL.
public final class SectionUpdateAction implements Action1<Pair> {
    private final MenuAdapter adapter;

    private SectionUpdateAction(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    public static SectionUpdateAction create(MenuAdapter adapter) {
        return new SectionUpdateAction(adapter);
    }

    @Override
    public void call(Pair pair) {
        MenuAdapter.dispatchSectionUpdate(adapter, pair);
    }
}
