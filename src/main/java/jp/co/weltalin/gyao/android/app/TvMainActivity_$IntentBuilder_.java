/*
 * Builds and launches an intent for TvMainActivity_ from a Context, a framework Fragment or a
 * support Fragment, and can add the two start-up extras. startForResult prefers the support
 * fragment, then the framework fragment, then an Activity context, and falls back to startActivity
 * without a result otherwise. injectExtras_ in TvMainActivity_ reads the extras back into
 * recommendationUrl and globalSearchedVideo.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class TvMainActivity_$IntentBuilder_ extends ActivityIntentBuilder<TvMainActivity_$IntentBuilder_> {

    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public TvMainActivity_$IntentBuilder_(Context context) {
        super(context, TvMainActivity_.class);
    }

    public TvMainActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment must be attached so getActivity returns the activity used as the context.
        super(fragment.getActivity(), TvMainActivity_.class);
        this.fragment = fragment;
    }

    public TvMainActivity_$IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), TvMainActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
        }
        return new PostActivityStarter(context);
    }

    public TvMainActivity_$IntentBuilder_ recommendationUrlKey(String recommendationUrlKey) {
        // The key must equal TvMainActivity_.RECOMMENDATION_URL_KEY_EXTRA; the value ends up in
        // the recommendationUrl field, which routeStartup checks before the searched video.
        return super.extra("recommendation_url_key", recommendationUrlKey);
    }

    public TvMainActivity_$IntentBuilder_ globalSearchedVideo(String globalSearchedVideo) {
        // The key must equal TvMainActivity_.GLOBAL_SEARCHED_VIDEO_EXTRA; routeStartup uses it
        // only when no recommendation URL is present.
        return super.extra("global_searched_video", globalSearchedVideo);
    }

}
