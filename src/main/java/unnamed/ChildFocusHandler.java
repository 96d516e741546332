package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// When focus moves into the headers they are shown, and when it moves into the rows they are
// hidden; focus entering the browse screen goes to the part that is showing.
public final class ChildFocusHandler implements BrowseFrameLayout.OnChildFocusListener {
    private final BrowseFragment fragment;

    public ChildFocusHandler(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (BrowseFragment.getShowingHeaders(fragment) && BrowseFragment.isHeadersEnabled(fragment)) {
            return fragment.headersFragment.getView().requestFocus(direction, previouslyFocusedRect);
        }
        return fragment.rowsFragment.getView().requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void onRequestChildFocus(View child, View focused) {
        if (!BrowseFragment.isHeadersEnabled(fragment) || fragment.isInHeadersTransition()) {
            return;
        }
        if (child == fragment.headersFragment.getView() && !BrowseFragment.getShowingHeaders(fragment)) {
            BrowseFragment.animateHeaders(fragment, true);
        } else if (child == fragment.rowsFragment.getView() && BrowseFragment.getShowingHeaders(fragment)) {
            BrowseFragment.animateHeaders(fragment, false);
        }
    }
}
