package unnamed;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopFragment;

// After the TV top screen's headers come back, the search orb and badge follow the header
// selection again; the title is given when the listener is made, null for none.
public final class TvTopBrowseTransitionListener extends BrowseFragment.BrowseTransitionListener {
    private final TvTopFragment fragment;
    private final String title;

    public TvTopBrowseTransitionListener(TvTopFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void onHeadersTransitionStop(boolean withHeaders) {
        if (withHeaders) {
            fragment.switchShowSearchOrbView();
            if (title != null) {
                fragment.setTitle(title);
            }
        }
    }
}
