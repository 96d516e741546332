/*
 * Lazily creates the single process-wide cast manager on the application context and injects
 * rootContext. The view-change notifier is detached during creation and restored afterwards.
 */
package jp.co.weltalin.gyao.foundation.cast;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GyaoCastManager_ extends GyaoCastManager {

    private Context context;

    private GyaoCastManager_(Context context) {
        this.context = context;
    }

    public static GyaoCastManager_ getInstance_(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so the long-lived instance holds no activity or view
            // context.
            instance = new GyaoCastManager_(context.getApplicationContext());
            instance.injectFields();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private static GyaoCastManager_ instance;

    private void injectFields() {
        rootContext = context;
    }

}
