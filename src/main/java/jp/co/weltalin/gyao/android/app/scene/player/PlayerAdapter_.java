/*
 * Concrete adapter. Each getInstance_ call builds a new one for the context, injects the queue
 * manager, image cache and context, then starts the data subscription. rebind repeats these steps
 * for a new context, creating a new image loader and another data subscription.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;

@SuppressWarnings("all")
public final class PlayerAdapter_
    extends PlayerAdapter
{

    private Context context_;

    private PlayerAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static PlayerAdapter_ getInstance_(Context context) {
        return new PlayerAdapter_(context);
    }

    private void init_() {
        queueManager = VolleyQueueManager_.getInstance_(context_);
        imageCache = ImageCache_.getInstance_(context_);
        context = context_;
        subscribeToData();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
