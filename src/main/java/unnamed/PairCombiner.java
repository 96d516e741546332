package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;

import rx.functions.Func2;

// Given the previous and current fetching flags, is true when a fetch has just ended.
public final class PairCombiner implements Func2<Boolean, Boolean, Boolean> {
    public static PairCombiner create() {
        return new PairCombiner();
    }

    @Override
    public Boolean call(Boolean previous, Boolean current) {
        return RankingPage.isLoadingOnly(previous, current);
    }
}
