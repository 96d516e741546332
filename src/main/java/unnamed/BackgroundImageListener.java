package unnamed;

import android.app.Activity;

import androidx.leanback.app.BackgroundManager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvSearchFragment;

// Puts a loaded search-result image behind the TV search screen; a failed load leaves the
// background as it is.
public final class BackgroundImageListener implements ImageLoader.ImageListener {
    private final TvSearchFragment fragment;

    public BackgroundImageListener(TvSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Activity activity = fragment.getActivity();
        if (response.getBitmap() != null && activity != null && !TvSearchFragment.isDestroyed(fragment)) {
            BackgroundManager.getInstance(activity).setBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
