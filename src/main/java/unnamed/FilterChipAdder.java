/*
 * An Rx action that hands each Chips value, with its bound RankingPage, to RankingPage.addChip. It
 * takes the Chips type that FilterChipMapper produces.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;
import jp.co.weltalin.gyao.android.app.view.Chips;

import rx.functions.Action1;

// Adds a filter chip to the ranking page's chip row.
public final class FilterChipAdder implements Action1<Chips> {
    private final RankingPage page;

    private FilterChipAdder(RankingPage page) {
        this.page = page;
    }

    public static FilterChipAdder create(RankingPage page) {
        return new FilterChipAdder(page);
    }

    @Override
    public void call(Chips chips) {
        RankingPage.addChip(page, chips);
    }
}
