package unnamed;

import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// Moves focus between the parts of the TV browse screen: right from the headers into the rows,
// left from the rows back to the headers, up from either to the search orb while it shows.
public final class FocusSearchHandler implements BrowseFrameLayout.OnFocusSearchListener {
    private final BrowseFragment fragment;

    public FocusSearchHandler(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View onFocusSearch(View focused, int direction) {
        View searchOrb = fragment.titleView == null ? null : fragment.titleView.getSearchAffordanceView();
        if (direction == View.FOCUS_UP && searchOrb != null && searchOrb.getVisibility() == View.VISIBLE) {
            return searchOrb;
        }
        if (searchOrb != null && searchOrb.hasFocus() && direction == View.FOCUS_DOWN) {
            return BrowseFragment.getShowingHeaders(fragment)
                    ? fragment.headersFragment.getVerticalGridView()
                    : fragment.rowsFragment.getVerticalGridView();
        }
        if (!BrowseFragment.isHeadersEnabled(fragment) || BrowseFragment.isScrollingState(fragment)) {
            return null;
        }
        boolean showingHeaders = BrowseFragment.getShowingHeaders(fragment);
        if (direction == View.FOCUS_RIGHT && showingHeaders) {
            return fragment.rowsFragment.getVerticalGridView();
        }
        if (direction == View.FOCUS_LEFT && !showingHeaders) {
            return fragment.headersFragment.getVerticalGridView();
        }
        return null;
    }
}
