/*
 * On every scroll callback, checks whether the last visible position has reached the final adapter
 * position. If it has, it asks the history view model's list data source for the next page.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.scene.history.HistoryFragment;
import jp.co.weltalin.gyao.android.app.scene.history.HistoryViewModel;

// Fetches the next page of the watch history once its last row is shown.
public final class HistoryScrollListener extends RecyclerView.OnScrollListener {
    private final HistoryFragment fragment;

    public HistoryScrollListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with 10 items the limit is 9, so fetchNextList runs on every scroll that leaves
        // position 9 in view, not just the first one.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            ((HistoryViewModel) fragment.getViewModel()).getListDataSource().fetchNextList();
        }
    }
}
