/*
 * Creates a HistoryAdapter tied to a Context. Construction and rebind both set the queue manager,
 * image cache and context fields and only then call initImageLoader, so the loader is built after
 * its dependencies exist. Each getInstance_ call returns a new adapter.
 */
package jp.co.weltalin.gyao.android.app.scene.history;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;

public final class HistoryAdapter_
    extends HistoryAdapter
{

    private Context context_;

    private HistoryAdapter_(Context context) {
        context_ = context;
        initBeans();
    }

    public static HistoryAdapter_ getInstance_(Context context) {
        return new HistoryAdapter_(context);
    }

    private void initBeans() {
        queueManager = VolleyQueueManager_.getInstance_(context_);
        imageCache = ImageCache_.getInstance_(context_);
        context = context_;
        initImageLoader();
    }

    public void rebind(Context context) {
        // Repeats the whole setup for the new context, including a new ImageLoader.
        context_ = context;
        initBeans();
    }

}
