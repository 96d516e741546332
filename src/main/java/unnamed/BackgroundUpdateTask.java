package unnamed;

import java.util.TimerTask;

import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvSearchFragment;

// Runs when a search result has stayed selected long enough and loads its image as the
// background, on the main thread.
public final class BackgroundUpdateTask extends TimerTask {
    private final TvSearchFragment fragment;
    private final String url;

    public BackgroundUpdateTask(TvSearchFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        fragment.handler.post(() -> {
            if (!TvSearchFragment.isDestroyed(fragment)) {
                fragment.updateBackground(url);
            }
        });
    }
}
