package unnamed;

import android.support.v17.leanback.widget.OnItemSelectedListener;

import androidx.leanback.widget.Row;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// Passes the selection of a row item on to the browse screen's item listener.
public final class RowsSelectedListener implements OnItemSelectedListener {
    private final BrowseFragment fragment;

    public RowsSelectedListener(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Object item, Row row) {
        OnItemSelectedListener listener = BrowseFragment.getItemSelectedListener(fragment);
        if (listener != null) {
            listener.onItemSelected(item, row);
        }
    }
}
