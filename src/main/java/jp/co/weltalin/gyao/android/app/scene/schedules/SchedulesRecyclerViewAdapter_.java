/*
 * Builds SchedulesRecyclerViewAdapter instances by injecting the Volley queue manager, the image
 * cache and the context, then creating the image loader.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;

public final class SchedulesRecyclerViewAdapter_
    extends SchedulesRecyclerViewAdapter
{

    private Context context_;

    private SchedulesRecyclerViewAdapter_(Context context) {
        context_ = context;
        injectDependencies();
    }

    /**
     * Returns a new adapter on every call.
     */
    public static SchedulesRecyclerViewAdapter_ getInstance_(Context context) {
        return new SchedulesRecyclerViewAdapter_(context);
    }

    private void injectDependencies() {
        queueManager = VolleyQueueManager_.getInstance_(context_);
        imageCache = ImageCache_.getInstance_(context_);
        activityContext = context_;
        // Runs last because it needs both queueManager and imageCache already assigned.
        initImageLoader();
    }

    /**
     * Injects everything again for the new Context, which also replaces the image loader.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

}
