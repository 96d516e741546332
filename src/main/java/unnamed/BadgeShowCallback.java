/*
 * Runnable that makes the browse fragment's title view visible and gives it a badge.
 */
package unnamed;

import android.view.View;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// Scene of the title area showing the badge.
public final class BadgeShowCallback implements Runnable {
    private final BrowseFragment fragment;

    public BadgeShowCallback(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.titleView.setVisibility(View.VISIBLE);
        // The badge drawable is fetched when run, not at construction, so one set after this
        // callback was created is used.
        fragment.titleView.setBadgeDrawable(fragment.getBadgeDrawable());
    }
}
