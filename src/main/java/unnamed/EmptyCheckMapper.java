package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;

import rx.functions.Func1;

// Maps a fetch start to whether the ranking list is still empty.
public final class EmptyCheckMapper implements Func1<Boolean, Boolean> {
    private final RankingPage page;

    private EmptyCheckMapper(RankingPage page) {
        this.page = page;
    }

    public static EmptyCheckMapper create(RankingPage page) {
        return new EmptyCheckMapper(page);
    }

    @Override
    public Boolean call(Boolean state) {
        return RankingPage.isEmptyList(page, state);
    }
}
