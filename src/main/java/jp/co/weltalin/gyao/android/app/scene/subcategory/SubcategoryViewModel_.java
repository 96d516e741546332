/*
 * Builds a SubcategoryViewModel with its DamClient, Router, PageTracker and context fields filled
 * from one root context; getInstance_ constructs it, and rebind swaps the context and fills every
 * field again.
 */
package jp.co.weltalin.gyao.android.app.scene.subcategory;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class SubcategoryViewModel_ extends SubcategoryViewModel {
    private Context rootContext;

    private SubcategoryViewModel_(Context context) {
        rootContext = context;
        createListDataSource();
    }

    public static SubcategoryViewModel_ getInstance_(Context context) {
        return new SubcategoryViewModel_(context);
    }

    /**
     * Injects the beans and the root context.
     */
    private void createListDataSource() {
        // Each bean comes from its own getInstance_ with the current root context, so running this
        // again after rebind replaces all four fields.
        damClient = DamClient_.getInstance_(rootContext);
        router = Router_.getInstance_(rootContext);
        pageTracker = PageTracker_.getInstance_(rootContext);
        context = rootContext;
    }

    public void rebind(Context context) {
        rootContext = context;
        createListDataSource();
    }

}
