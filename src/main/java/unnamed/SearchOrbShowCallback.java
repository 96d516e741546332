/*
 * Runnable that makes both the browse fragment's title view and its search affordance visible, so
 * it undoes a hidden title area as well as a hidden orb.
 */
package unnamed;

import android.view.View;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// Scene of the title area with the search orb shown.
public final class SearchOrbShowCallback implements Runnable {
    private final BrowseFragment fragment;

    public SearchOrbShowCallback(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The title view is shown first, because the orb belongs to it.
        fragment.titleView.setVisibility(View.VISIBLE);
        fragment.titleView.getSearchAffordanceView().setVisibility(View.VISIBLE);
    }
}
