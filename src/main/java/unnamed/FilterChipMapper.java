/*
 * An Rx mapping that turns each Filter into a Chips by calling RankingPage.createChip with the
 * bound page. How the chip is built stays in RankingPage; this class only carries the page into
 * the stream.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;
import jp.co.weltalin.gyao.android.app.view.Chips;
import jp.co.weltalin.gyao.foundation.value.Filter;

import rx.functions.Func1;

// Builds the chip of one ranking filter.
public final class FilterChipMapper implements Func1<Filter, Chips> {
    private final RankingPage page;

    private FilterChipMapper(RankingPage page) {
        this.page = page;
    }

    public static FilterChipMapper create(RankingPage page) {
        return new FilterChipMapper(page);
    }

    @Override
    public Chips call(Filter filter) {
        return RankingPage.createChip(page, filter);
    }
}
