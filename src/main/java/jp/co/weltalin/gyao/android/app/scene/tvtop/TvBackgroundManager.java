/*
 * Sets the Leanback background of an activity. loadBackgroundImage requests an image through
 * Volley's ImageLoader, and onResponse puts the bitmap on the background. clearBackground drops
 * the image and sets the fastlane colour instead. Both start by cancelling the pending request.
 * Until setActivity runs, neither changes the background.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import androidx.leanback.app.BackgroundManager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;

import org.androidannotations.annotations.EBean;

/**
 * The background of the TV top screen: the image of the selected item, or the plain background
 * colour. Only the latest requested image is shown.
 */
@EBean
public class TvBackgroundManager implements ImageLoader.ImageListener {

    private Activity activity;
    /**
     * The one pending request, kept so that a newer load or a clear can cancel it before its
     * response arrives.
     */
    private ImageLoader.ImageContainer imageContainer;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void loadBackgroundImage(String url) {
        cancel();
        // A null url still cancels the previous request and leaves the current background
        // unchanged.
        if (activity == null || url == null) {
            return;
        }
        // A new loader is made on each call, over the request queue and image cache that the
        // factories give for the activity.
        ImageLoader imageLoader = new ImageLoader(
                VolleyQueueManager_.getInstance_(activity).getQueue(), ImageCache_.getInstance_(activity));
        imageContainer = imageLoader.get(url, this);
    }

    public void clearBackground() {
        cancel();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        BackgroundManager backgroundManager = BackgroundManager.getInstance(activity);
        // The background is changed only while the manager is attached to the activity.
        if (backgroundManager.isAttached()) {
            backgroundManager.setDrawable(null);
            backgroundManager.setColor(ContextCompat.getColor(activity, R.color.fastlane_background));
        }
    }

    private void cancel() {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            imageContainer = null;
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // ImageLoader can call back with a null bitmap, as in an immediate call while the image is
        // still loading. The bitmap is therefore applied only when it is present and the activity
        // is still alive.
        if (response.getBitmap() != null && activity != null && !activity.isDestroyed()) {
            BackgroundManager backgroundManager = BackgroundManager.getInstance(activity);
            if (backgroundManager.isAttached()) {
                backgroundManager.setBitmap(response.getBitmap());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
