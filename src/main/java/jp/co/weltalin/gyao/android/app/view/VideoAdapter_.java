/*
 * Subclass that injects VideoAdapter's context, queue manager and image cache and then creates the
 * image loader. The private constructor leaves getInstance_ as the way to obtain one.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;

@SuppressWarnings("all")
public final class VideoAdapter_
    extends VideoAdapter
{

    private Context appContext_;

    private VideoAdapter_(Context context) {
        this.appContext_ = context;
        injectComponents();
    }

    public static VideoAdapter_ getInstance_(Context context) {
        return new VideoAdapter_(context);
    }

    /**
     * initImageLoader must run last because it reads the two injected beans.
     */
    private void injectComponents() {
        volleyQueueManager = VolleyQueueManager_.getInstance_(appContext_);
        imageCache = ImageCache_.getInstance_(appContext_);
        this.context = appContext_;
        initImageLoader();
    }

    /**
     * Reinjects with a new context, which replaces the image loader as well.
     */
    public void rebind(Context context) {
        this.appContext_ = context;
        injectComponents();
    }

}
