/*
 * Fills the DAM client, router, page tracker and root context of ArrivalsViewModel from one
 * Context, both at construction and again on rebind. Each getInstance_ call makes a new view
 * model.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class ArrivalsViewModel_ extends ArrivalsViewModel {
    private Context boundContext;

    private ArrivalsViewModel_(Context context) {
        boundContext = context;
        injectFields();
    }

    public static ArrivalsViewModel_ getInstance_(Context context) {
        return new ArrivalsViewModel_(context);
    }

    private void injectFields() {
        damClient = DamClient_.getInstance_(boundContext);
        router = Router_.getInstance_(boundContext);
        pageTracker = PageTracker_.getInstance_(boundContext);
        context = boundContext;
    }

    public void rebind(Context context) {
        boundContext = context;
        injectFields();
    }
}
