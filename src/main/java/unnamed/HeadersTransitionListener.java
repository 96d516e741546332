package unnamed;

import android.view.View;

import androidx.leanback.transition.TransitionListener;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// When the headers transition ends: clears it, moves focus to the part now shown and tells the
// browse screen's transition listener.
public final class HeadersTransitionListener extends TransitionListener {
    private final BrowseFragment fragment;

    public HeadersTransitionListener(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransitionEnd(Object transition) {
        BrowseFragment.setHeadersTransition(fragment, null);
        boolean showingHeaders = BrowseFragment.getShowingHeaders(fragment);
        View target = showingHeaders ? fragment.headersFragment.getView() : fragment.rowsFragment.getView();
        if (target != null && !target.hasFocus()) {
            target.requestFocus();
        }
        BrowseFragment.BrowseTransitionListener listener = BrowseFragment.getBrowseTransitionListener(fragment);
        if (listener != null) {
            listener.onHeadersTransitionStop(showingHeaders);
        }
    }
}
