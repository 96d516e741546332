/*
 * When run, asks the browse fragment to lay out its headers shown; it differs from the hide
 * callback only in the flag it passes.
 */
package unnamed;

import android.view.View;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// Scene with the headers shown beside the rows.
public final class HeadersShowCallback implements Runnable {
    private final BrowseFragment fragment;

    public HeadersShowCallback(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showHeaders(true);
    }
}
