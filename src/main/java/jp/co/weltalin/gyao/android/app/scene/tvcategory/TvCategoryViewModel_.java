/*
 * Builds a TvCategoryViewModel with its DamClient, Router and context fields filled from a root
 * context; the fragment obtains it through getInstance_ with its activity.
 */
package jp.co.weltalin.gyao.android.app.scene.tvcategory;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class TvCategoryViewModel_ extends TvCategoryViewModel {
    private Context rootContext;

    private TvCategoryViewModel_(Context context) {
        rootContext = context;
        injectBeans();
    }

    public static TvCategoryViewModel_ getInstance_(Context context) {
        return new TvCategoryViewModel_(context);
    }

    /**
     * Injects the beans and the root context.
     */
    private void injectBeans() {
        // rebind runs this again with a new context, replacing all three fields.
        damClient = DamClient_.getInstance_(rootContext);
        router = Router_.getInstance_(rootContext);
        context = rootContext;
    }

    public void rebind(Context context) {
        rootContext = context;
        injectBeans();
    }

}
