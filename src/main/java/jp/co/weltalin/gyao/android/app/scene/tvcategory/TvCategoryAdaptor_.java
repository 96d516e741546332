/*
 * Builds a TvCategoryAdaptor whose context field is set from the given root context; rebind
 * replaces that context later.
 */
package jp.co.weltalin.gyao.android.app.scene.tvcategory;

import android.content.Context;

public final class TvCategoryAdaptor_ extends TvCategoryAdaptor {
    private Context rootContext;

    private TvCategoryAdaptor_(Context context) {
        rootContext = context;
        injectFields();
    }

    public static TvCategoryAdaptor_ getInstance_(Context context) {
        return new TvCategoryAdaptor_(context);
    }

    /**
     * Injects the root context.
     */
    private void injectFields() {
        // Only the context field needs filling here.
        context = rootContext;
    }

    public void rebind(Context context) {
        rootContext = context;
        injectFields();
    }

}
