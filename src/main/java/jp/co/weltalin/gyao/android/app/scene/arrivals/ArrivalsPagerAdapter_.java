/*
 * Sets the adapter's root context from the Context passed to getInstance_ or rebind; each
 * getInstance_ call creates a new adapter.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

import android.content.Context;

public final class ArrivalsPagerAdapter_ extends ArrivalsPagerAdapter {
    private Context boundContext;

    private ArrivalsPagerAdapter_(Context context) {
        boundContext = context;
        injectFields();
    }

    public static ArrivalsPagerAdapter_ getInstance_(Context context) {
        return new ArrivalsPagerAdapter_(context);
    }

    private void injectFields() {
        context = boundContext;
    }

    public void rebind(Context context) {
        boundContext = context;
        injectFields();
    }
}
