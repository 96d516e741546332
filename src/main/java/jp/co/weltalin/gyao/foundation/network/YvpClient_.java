/*
 * Generated singleton holder for the video client. The first getInstance_ call creates it with the
 * application context, reads the production and QA base URLs from resources, obtains the JSON
 * client and sets its base URL. Later calls return the same instance.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.foundation.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YvpClient_
    extends YvpClient {

    private Context context_;
    private static YvpClient_ instance_;

    private YvpClient_(Context context) {
        context_ = context;
    }

    public static YvpClient_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new YvpClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        Resources resources_ = context_.getResources();
        yvpBaseUrl = resources_.getString(R.string.yvp_base_url);
        yvpBaseUrlForQa = resources_.getString(R.string.yvp_base_url_for_qa);
        jsonClient = JsonHttpClient_.getInstance_(context_);
        // Stands in for the @AfterInject call and must come after both yvpBaseUrl and jsonClient
        // are assigned; earlier, it would pass a null URL or fail on a null client.
        initJsonClient();
    }

}
