/*
 * Holds the context for FeaturePagerAdapter: getInstance_ returns a new adapter on each call, and
 * rebind swaps the context used to build pages.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.content.Context;

public final class FeaturePagerAdapter_ extends FeaturePagerAdapter {
    private Context baseContext;

    private FeaturePagerAdapter_(Context context) {
        this.baseContext = context;
        applyContext();
    }

    public static FeaturePagerAdapter_ getInstance_(Context context) {
        return new FeaturePagerAdapter_(context);
    }

    private void applyContext() {
        context = baseContext;
    }

    public void rebind(Context context) {
        this.baseContext = context;
        applyContext();
    }
}
