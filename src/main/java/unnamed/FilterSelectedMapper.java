/*
 * An Rx mapping bound to one chip. RankingPage.isSelectedChip turns each current filter id into a
 * Boolean, so a stream of selections becomes this chip's own selected-or-not stream, and no page
 * is held.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;
import jp.co.weltalin.gyao.android.app.view.Chips;

import rx.functions.Func1;

// Maps the current filter id to whether it is this chip's filter.
public final class FilterSelectedMapper implements Func1<String, Boolean> {
    private final Chips chips;

    private FilterSelectedMapper(Chips chips) {
        this.chips = chips;
    }

    public static FilterSelectedMapper create(Chips chips) {
        return new FilterSelectedMapper(chips);
    }

    @Override
    public Boolean call(String currentFilterId) {
        return RankingPage.isSelectedChip(chips, currentFilterId);
    }
}
