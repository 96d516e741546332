package unnamed;

import android.view.View;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// Scene of the title area with the search orb hidden; the orb keeps its space.
public final class SearchOrbHideCallback implements Runnable {
    private final BrowseFragment fragment;

    public SearchOrbHideCallback(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.titleView.getSearchAffordanceView().setVisibility(View.INVISIBLE);
    }
}
