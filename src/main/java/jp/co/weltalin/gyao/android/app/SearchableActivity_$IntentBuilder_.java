/*
 * Builds and launches an intent for SearchableActivity_ from a Context, a framework Fragment or a
 * support Fragment; the constructor used decides which of the two fragment fields is set.
 * startForResult prefers the support fragment, then the framework fragment, then an Activity
 * context.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class SearchableActivity_$IntentBuilder_ extends ActivityIntentBuilder<SearchableActivity_$IntentBuilder_> {

    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public SearchableActivity_$IntentBuilder_(Context context) {
        super(context, SearchableActivity_.class);
    }

    public SearchableActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment must already be attached so that getActivity returns its activity for use
        // as the context.
        super(fragment.getActivity(), SearchableActivity_.class);
        this.fragment = fragment;
    }

    public SearchableActivity_$IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), SearchableActivity_.class);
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
                // Only an Activity can receive a result; a plain Context gets startActivity, and
                // the request code is dropped.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
        }
        return new PostActivityStarter(context);
    }

}
