/*
 * An Rx action bound to one page and one filter. Each click event calls
 * RankingPage.onFilterSelected with both, and also passes the click value on, which as a Void can
 * only be null.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;
import jp.co.weltalin.gyao.foundation.value.Filter;

import rx.functions.Action1;

// Selects the filter whose chip was tapped.
public final class FilterClickSubscriber implements Action1<Void> {
    private final RankingPage page;
    private final Filter filter;

    private FilterClickSubscriber(RankingPage page, Filter filter) {
        this.page = page;
        this.filter = filter;
    }

    public static FilterClickSubscriber create(RankingPage page, Filter filter) {
        return new FilterClickSubscriber(page, filter);
    }

    @Override
    public void call(Void click) {
        RankingPage.onFilterSelected(page, filter, click);
    }
}
