/*
 * Keeps one StreamCheckClient for the whole process, built on the first getInstance_ call with the
 * application context. init_ reads the normal, test and QA base URLs from resources, gives the
 * client a new JsonHttpClient and then runs init, which selects the normal URL and adds
 * output=json.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.foundation.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StreamCheckClient_ extends StreamCheckClient
{
    private Context context_;
    private static StreamCheckClient_ instance_;

    private StreamCheckClient_(Context context) {
        context_ = context;
    }

    public static StreamCheckClient_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new StreamCheckClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        Resources resources_ = context_.getResources();
        strmBaseUrl = resources_.getString(R.string.strm_base_url);
        strmBaseUrlForTest = resources_.getString(R.string.strm_base_url_for_test);
        strmBaseUrlForQa = resources_.getString(R.string.strm_base_url_for_qa);
        jsonClient = JsonHttpClient_.getInstance_(context_);
        // init comes last because it calls setBaseUrl on jsonClient and reads strmBaseUrl, which
        // are both set just above.
        init();
    }
}
