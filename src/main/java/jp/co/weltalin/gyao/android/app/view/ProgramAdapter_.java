/*
 * Subclass that fills ProgramAdapter's injected fields from a given context and then builds its
 * image loader. The constructor is private, so getInstance_ is the only way to obtain one.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;

@SuppressWarnings("all")
public final class ProgramAdapter_
    extends ProgramAdapter
{

    private Context appContext_;

    private ProgramAdapter_(Context context) {
        this.appContext_ = context;
        injectComponents();
    }

    public static ProgramAdapter_ getInstance_(Context context) {
        return new ProgramAdapter_(context);
    }

    /**
     * Order matters here: initImageLoader reads volleyQueueManager and imageCache, so both must be
     * assigned before it runs.
     */
    private void injectComponents() {
        app = GyaoApplication_.getInstance();
        volleyQueueManager = VolleyQueueManager_.getInstance_(appContext_);
        imageCache = ImageCache_.getInstance_(appContext_);
        this.context = appContext_;
        initImageLoader();
    }

    /**
     * Swaps in a new context and reruns injection, which also replaces the image loader.
     */
    public void rebind(Context context) {
        this.appContext_ = context;
        injectComponents();
    }

}
