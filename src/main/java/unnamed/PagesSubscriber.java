/*
 * An RxJava 1 action bound to one RankingFragment. Each raw list of page view models is passed,
 * with the fragment, to the static RankingFragment.showPages, which does the rebuild. The fragment
 * is held for the action's whole life.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingFragment;

import rx.functions.Action1;

// Rebuilds the ranking pager from a new list of pages.
public final class PagesSubscriber implements Action1<List> {
    private final RankingFragment fragment;

    private PagesSubscriber(RankingFragment fragment) {
        this.fragment = fragment;
    }

    public static PagesSubscriber create(RankingFragment fragment) {
        return new PagesSubscriber(fragment);
    }

    @Override
    public void call(List viewModels) {
        RankingFragment.showPages(fragment, viewModels);
    }
}
