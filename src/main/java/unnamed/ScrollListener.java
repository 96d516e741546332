/*
 * Scroll listener for a ranking list that asks the page view model's data source for more rows as
 * the user nears the end of what is loaded.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;

// Fetches the next page of a ranking list when fewer than the threshold rows are left below.
public final class ScrollListener extends RecyclerView.OnScrollListener {
    private final RankingPage page;
    private final int scrollThreshold;

    public ScrollListener(RankingPage page, int scrollThreshold) {
        this.page = page;
        this.scrollThreshold = scrollThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Without a data source in the view model yet, nothing is fetched.
        ListDataSource listDataSource = page.getViewModel().getListDataSource();
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: threshold 3 and 20 items; when the last visible position reaches 17, 17 + 3 >=
        // 20 and the next page is requested.
        if (listDataSource != null
                && layoutManager.findLastVisibleItemPosition() + scrollThreshold >= layoutManager.getItemCount()) {
            listDataSource.fetchNextList();
        }
    }
}
