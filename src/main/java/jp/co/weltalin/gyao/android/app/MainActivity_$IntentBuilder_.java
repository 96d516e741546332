/*
 * Builds the launch intent for MainActivity_ and starts it from whichever caller created the
 * builder: a support fragment, a platform fragment, or a plain context. The constructor that was
 * used decides which fragment field is set. startForResult checks the fields in that order, so the
 * result goes back to the fragment that asked.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class MainActivity_$IntentBuilder_
    extends ActivityIntentBuilder<MainActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MainActivity_$IntentBuilder_(Context context) {
        super(context, MainActivity_.class);
    }

    public MainActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), MainActivity_.class);
        this.fragment = fragment;
    }

    public MainActivity_$IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), MainActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // The support fragment overload takes no options, so lastOptions is dropped on this path.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Only an Activity can receive a result. Any other context falls back to
                // startActivity, and requestCode is ignored there.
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
