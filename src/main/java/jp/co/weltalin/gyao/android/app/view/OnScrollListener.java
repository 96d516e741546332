/*
 * Scroll listener that calls onScrollToBottom when the last item is visible and the list holds at
 * least minItemCount items.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class OnScrollListener extends RecyclerView.OnScrollListener {
    private final int minItemCount;

    public OnScrollListener(final int minItemCount) {
        super();
        this.minItemCount = minItemCount;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Throws ClassCastException unless the RecyclerView uses a LinearLayoutManager or a
        // subclass of it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        // Example: with 20 items, the first visible at 15 and 5 visible, 15 + 5 >= 20. With
        // minItemCount 10 the hook runs, and it runs again on every later scroll callback while
        // the list stays at the bottom.
        if (visibleItemCount + firstVisibleItem >= totalItemCount && totalItemCount >= minItemCount) {
            onScrollToBottom();
        }
    }

    /**
     * Does nothing here; subclasses override it.
     */
    public void onScrollToBottom() {}
}
