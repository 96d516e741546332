package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuAdapter;

import org.javatuples.Pair;

import rx.functions.Func1;

// Passes a selection only once the menu has rows.
public final class NonEmptySectionFilter implements Func1<Pair, Boolean> {
    public static NonEmptySectionFilter create() {
        return new NonEmptySectionFilter();
    }

    @Override
    public Boolean call(Pair pair) {
        return MenuAdapter.isSectionPopulated(pair);
    }
}
