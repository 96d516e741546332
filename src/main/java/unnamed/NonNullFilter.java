package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;

import rx.functions.Func1;

// Passes the states in which a fetch is running.
public final class NonNullFilter implements Func1<Boolean, Boolean> {
    public static NonNullFilter create() {
        return new NonNullFilter();
    }

    @Override
    public Boolean call(Boolean state) {
        return RankingPage.identity(state);
    }
}
