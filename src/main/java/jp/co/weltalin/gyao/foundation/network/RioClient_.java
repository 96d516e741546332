/*
 * Lazily creates the single RioClient on the application context. It reads the base URL from the
 * rio_base_url resource and obtains the JSON HTTP client before applyBaseUrl runs, since that
 * method uses both fields.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.foundation.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RioClient_ extends RioClient {

    private Context context;

    private RioClient_(Context context) {
        this.context = context;
    }

    public static RioClient_ getInstance_(Context context) {
        if (instance == null) {
            // Notifier is detached during injection and restored afterwards, so creating the bean
            // does not register with it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new RioClient_(context.getApplicationContext());
            instance.injectFields();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private static RioClient_ instance;

    private void injectFields() {
        Resources resources_ = context.getResources();
        baseUrl = resources_.getString(R.string.rio_base_url);
        // Assigned before applyBaseUrl() below, which dereferences it.
        httpClient = JsonHttpClient_.getInstance_(context);
        applyBaseUrl();
    }

}
