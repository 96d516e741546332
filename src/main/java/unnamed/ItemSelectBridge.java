/*
 * Leanback selection listener for the TV search results. Each selection's four arguments go
 * unchanged, with the fragment captured at creation, to the static
 * TvSearchFragment.handleItemSelect. It is built only through create, because the constructor is
 * private.
 */
package unnamed;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvSearchFragment;

// Hands the selection of a TV search result to the search fragment.
public final class ItemSelectBridge implements OnItemViewSelectedListener {
    private final TvSearchFragment fragment;

    private ItemSelectBridge(TvSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemSelectBridge create(TvSearchFragment fragment) {
        return new ItemSelectBridge(fragment);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        TvSearchFragment.handleItemSelect(fragment, itemViewHolder, item, rowViewHolder, row);
    }
}
