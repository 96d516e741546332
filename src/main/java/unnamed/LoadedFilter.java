package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;

import rx.functions.Func1;

// Passes a fetch that has just ended with an empty list.
public final class LoadedFilter implements Func1<Boolean, Boolean> {
    private final RankingPage page;

    private LoadedFilter(RankingPage page) {
        this.page = page;
    }

    public static LoadedFilter create(RankingPage page) {
        return new LoadedFilter(page);
    }

    @Override
    public Boolean call(Boolean state) {
        return RankingPage.isEmptyAndLoading(page, state);
    }
}
