/*
 * When run, asks the browse fragment to lay out its headers hidden; it holds no state beyond the
 * fragment it acts on.
 */
package unnamed;

import android.view.View;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// Scene with the rows over the whole screen.
public final class HeadersHideCallback implements Runnable {
    private final BrowseFragment fragment;

    public HeadersHideCallback(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showHeaders(false);
    }
}
