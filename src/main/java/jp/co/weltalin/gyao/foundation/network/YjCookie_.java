/*
 * Generated singleton holder for the cookie helper. The first getInstance_ call creates it with
 * the application context and reads the domain and URI strings from resources. Later calls,
 * including the queue manager's injection, return the same instance.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.foundation.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YjCookie_
    extends YjCookie
{

    private Context context_;
    private static YjCookie_ instance_;

    private YjCookie_(Context context) {
        context_ = context;
    }

    public static YjCookie_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new YjCookie_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // The strings are read once here, so resource changes after creation are not picked up.
        Resources resources_ = this.context_.getResources();
        yjDomain = resources_.getString(R.string.yj_domain);
        yjUri = resources_.getString(R.string.yj_uri);
    }

}
