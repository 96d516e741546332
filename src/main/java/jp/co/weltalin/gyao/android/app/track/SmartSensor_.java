/*
 * Keeps one lazily created SmartSensor_ in a static field, bound to the application context rather
 * than the caller's context. Its trackingId is read from string resources.
 */
package jp.co.weltalin.gyao.android.app.track;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmartSensor_ extends SmartSensor {
    private static SmartSensor_ instance;
    private Context context;

    private SmartSensor_(Context context) {
        this.context = context;
    }

    private void initFields() {
        trackingId = context.getResources().getString(R.string.tracking_id);
        rootContext = context;
    }

    public static SmartSensor_ getInstance_(Context context) {
        if (instance == null) {
            // The current OnViewChangedNotifier is replaced with null while the instance is built,
            // and the caller's notifier is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SmartSensor_(context.getApplicationContext());
            // initFields runs outside the constructor but before the instance is returned, so
            // trackingId and rootContext are already set for every caller.
            instance.initFields();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }
}
