/*
 * A stateless RxJava 1 predicate. For each raw list of page view models, it returns whatever
 * RankingFragment.hasItems answers for that list.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingFragment;

import rx.functions.Func1;

// Passes only non-empty lists of ranking pages.
public final class ListNotEmptyFilter implements Func1<List, Boolean> {
    public static ListNotEmptyFilter create() {
        return new ListNotEmptyFilter();
    }

    @Override
    public Boolean call(List viewModels) {
        return RankingFragment.hasItems(viewModels);
    }
}
