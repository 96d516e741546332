/*
 * Keeps one DamClient for the whole process. The first getInstance_ call builds it with the
 * application context, and init_ then fills the URL fields from string resources or a system
 * property, attaches a new JsonHttpClient and calls init. Later calls return that same object and
 * ignore the context they pass.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.foundation.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DamClient_ extends DamClient
{
    private Context context_;
    private static DamClient_ instance_;

    private DamClient_(Context context) {
        context_ = context;
    }

    public static DamClient_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DamClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        Resources resources_ = context_.getResources();
        // The gyao.dam.url setting points the client at another server, such as the local one.
        damBaseUrl = System.getProperty("gyao.dam.url", resources_.getString(R.string.dam_base_url));
        // One property overrides both damBaseUrl and authDamBaseUrl, so setting it sends both
        // kinds of calls to the same server.
        authDamBaseUrl = System.getProperty("gyao.dam.url", resources_.getString(R.string.auth_dam_base_url));
        damBaseUrlForQa = resources_.getString(R.string.dam_base_url_for_qa);
        // jsonClient must be assigned before init() runs, in case init uses it.
        jsonClient = JsonHttpClient_.getInstance_(context_);
        init();
    }
}
