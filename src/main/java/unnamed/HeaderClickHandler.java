/*
 * Turns a click on a shown header of the TV browse screen into the hide-headers transition, then
 * asks the rows grid for focus so that key input carries on in the rows.
 */
package unnamed;

import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// A click on a shown header hides the headers and moves into the rows.
public final class HeaderClickHandler implements HeaderClickedListener {
    private final BrowseFragment fragment;

    public HeaderClickHandler(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderClicked(RowHeaderPresenter.ViewHolder viewHolder, Row row) {
        // Any one of these ends the click unhandled: headers disabled, headers already hidden, or
        // a transition still running.
        if (!BrowseFragment.isHeadersEnabled(fragment) || !BrowseFragment.getShowingHeaders(fragment)
                || fragment.isInHeadersTransition()) {
            return;
        }
        fragment.startHeadersTransition(false);
        fragment.rowsFragment.getVerticalGridView().requestFocus();
    }
}
