/*
 * Reads the page's list data source on every scroll callback, so it follows whatever source the
 * view model holds at that moment.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPage;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;

// Fetches the next page of an arrivals list when fewer than the threshold rows are left below.
public final class ArrivalsScrollListener extends RecyclerView.OnScrollListener {
    private final ArrivalsPage page;
    private final int preloadThreshold;

    public ArrivalsScrollListener(ArrivalsPage page, int preloadThreshold) {
        this.page = page;
        this.preloadThreshold = preloadThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ListDataSource listDataSource = page.getViewModel().getListDataSource();
        // The cast assumes the list uses a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with 50 items, last visible position 45 and threshold 5, 45 + 5 >= 50 starts a
        // fetch; at position 44 it does not.
        if (listDataSource != null
                && layoutManager.findLastVisibleItemPosition() + preloadThreshold >= layoutManager.getItemCount()) {
            listDataSource.fetchNextList();
        }
    }
}
