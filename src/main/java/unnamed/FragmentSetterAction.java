/*
 * Hands each emitted fragment to the activity's setNextFragment; instances come only from create
 * and stay bound to the one activity given there, with no other state.
 */
package unnamed;

import android.app.Fragment;

import jp.co.weltalin.gyao.android.app.TvMainActivity;

import rx.functions.Action1;

// Shows the next fragment in the TV shell.
public final class FragmentSetterAction implements Action1<Fragment> {
    private final TvMainActivity activity;

    private FragmentSetterAction(TvMainActivity activity) {
        this.activity = activity;
    }

    public static FragmentSetterAction create(TvMainActivity activity) {
        return new FragmentSetterAction(activity);
    }

    @Override
    public void call(Fragment fragment) {
        activity.setNextFragment(fragment);
    }
}
