/*
 * Leanback click listener for the TV search results. It forwards all four callback arguments
 * unchanged, with the fragment captured at creation, to the static
 * TvSearchFragment.handleItemClick. The constructor is private, so create is the only way to build
 * one.
 */
package unnamed;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvSearchFragment;

// Hands a click on a TV search result to the search fragment.
public final class ItemClickBridge implements OnItemViewClickedListener {
    private final TvSearchFragment fragment;

    private ItemClickBridge(TvSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickBridge create(TvSearchFragment fragment) {
        return new ItemClickBridge(fragment);
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        TvSearchFragment.handleItemClick(fragment, itemViewHolder, item, rowViewHolder, row);
    }
}
