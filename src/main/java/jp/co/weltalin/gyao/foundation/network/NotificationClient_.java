/*
 * Keeps one NotificationClient for the whole process, built on the first getInstance_ call with
 * the application context. init_ reads the normal and QA base URLs from resources, gives the
 * client a new JsonHttpClient and then points that client at the normal URL.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.foundation.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationClient_ extends NotificationClient
{
    private Context context_;
    private static NotificationClient_ instance_;

    private NotificationClient_(Context context) {
        context_ = context;
    }

    public static NotificationClient_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new NotificationClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        Resources resources_ = context_.getResources();
        notificationBaseUrl = resources_.getString(R.string.notification_base_url);
        notificationBaseUrlForQa = resources_.getString(R.string.notification_base_url_for_qa);
        jsonClient = JsonHttpClient_.getInstance_(context_);
        // This call comes last because it uses both jsonClient and notificationBaseUrl, which are
        // set just above.
        initJsonClient();
    }
}
