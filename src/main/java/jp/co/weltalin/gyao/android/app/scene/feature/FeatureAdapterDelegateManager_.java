/*
 * Creates FeatureAdapterDelegateManager instances, fills the queue, cache and context from the
 * given context, then builds the delegates.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;

public final class FeatureAdapterDelegateManager_
    extends FeatureAdapterDelegateManager
{

    private Context context_;

    private FeatureAdapterDelegateManager_(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FeatureAdapterDelegateManager_ getInstance_(Context context) {
        return new FeatureAdapterDelegateManager_(context);
    }

    private void injectDependencies() {
        queueManager = VolleyQueueManager_.getInstance_(context_);
        imageCache = ImageCache_.getInstance_(context_);
        context = context_;
        // Called last because it reads queueManager and imageCache, which must already be set.
        initDelegates();
    }

    /**
     * Re-injecting also calls initDelegates again, so a new ImageLoader and delegate set replace
     * the old ones.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

}
