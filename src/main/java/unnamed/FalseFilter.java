package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;

import rx.functions.Func1;

// Passes the states in which no fetch is running.
public final class FalseFilter implements Func1<Boolean, Boolean> {
    public static FalseFilter create() {
        return new FalseFilter();
    }

    @Override
    public Boolean call(Boolean state) {
        return RankingPage.negate(state);
    }
}
