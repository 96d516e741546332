package unnamed;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// On a new item selection in the rows, updates the title area for the selected row, then passes
// the selection on to the browse screen's item view listener.
public final class RowsItemViewSelectedListener implements OnItemViewSelectedListener {
    private final BrowseFragment fragment;

    public RowsItemViewSelectedListener(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        fragment.onRowSelected(fragment.rowsFragment.getVerticalGridView().getSelectedPosition());
        OnItemViewSelectedListener listener = BrowseFragment.getItemViewSelectedListener(fragment);
        if (listener != null) {
            listener.onItemSelected(itemViewHolder, item, rowViewHolder, row);
        }
    }
}
