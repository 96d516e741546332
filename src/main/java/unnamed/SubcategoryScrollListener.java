/*
 * Asks the list data source of the fragment's view model for its next page whenever a scroll
 * callback finds the last adapter row visible. The layout manager must be a LinearLayoutManager or
 * the cast fails.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.scene.subcategory.SubcategoryFragment;
import jp.co.weltalin.gyao.android.app.scene.subcategory.SubcategoryViewModel;

// Fetches the next page of the subcategory list once its last row is shown.
public final class SubcategoryScrollListener extends RecyclerView.OnScrollListener {
    private final SubcategoryFragment fragment;

    public SubcategoryScrollListener(SubcategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // For example, with 20 items a last visible position of 19 meets 19 and fetches. With no
        // items, -1 meets -1 and fetches too.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            ((SubcategoryViewModel) fragment.getViewModel()).getListDataSource().fetchNextList();
        }
    }
}
