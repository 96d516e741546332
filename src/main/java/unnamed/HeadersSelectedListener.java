/*
 * Reacts to each selection by reading the headers grid's own selected position rather than the
 * item or row passed in. It hands that index to the browse fragment's onHeaderSelectChange.
 */
package unnamed;

import android.support.v17.leanback.widget.OnItemSelectedListener;

import androidx.leanback.widget.Row;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// A newly selected header resets the rows to their first row.
public final class HeadersSelectedListener implements OnItemSelectedListener {
    private final BrowseFragment fragment;

    public HeadersSelectedListener(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Object item, Row row) {
        fragment.onHeaderSelectChange(fragment.headersFragment.getVerticalGridView().getSelectedPosition());
    }
}
