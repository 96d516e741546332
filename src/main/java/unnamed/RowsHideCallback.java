package unnamed;

import android.view.View;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// Scene of the rows scrolled past the first row: the title area is out of the way.
public final class RowsHideCallback implements Runnable {
    private final BrowseFragment fragment;

    public RowsHideCallback(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.titleView.setVisibility(View.INVISIBLE);
    }
}
