/*
 * Builds a RankingAdapter tied to a Context; getInstance_ returns a new instance on every call.
 * initialize loads allFilterId, fetches the queue manager and image cache for the context, stores
 * the context and then builds the image loader.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;

public final class RankingAdapter_ extends RankingAdapter
{
    private Context context_;

    private RankingAdapter_(Context context) {
        context_ = context;
        initialize();
    }

    public static RankingAdapter_ getInstance_(Context context) {
        return new RankingAdapter_(context);
    }

    private void initialize() {
        allFilterId = context_.getResources().getString(R.string.ranking_all);
        volleyQueueManager = VolleyQueueManager_.getInstance_(context_);
        imageCache = ImageCache_.getInstance_(context_);
        context = context_;
        // Must run last, because it reads the volleyQueueManager and imageCache assigned just
        // above.
        initImageLoader();
    }

    /**
     * Re-runs initialize against the new context, replacing the collaborators and the ImageLoader.
     */
    public void rebind(Context context) {
        context_ = context;
        initialize();
    }

}
