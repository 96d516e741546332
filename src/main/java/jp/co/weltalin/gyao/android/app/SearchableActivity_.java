/*
 * Subclass of SearchableActivity that fills the injected fields, adds static intent factories and
 * reports content-view changes. onCreate installs its own notifier, runs init_, then
 * super.onCreate, then restores the previous notifier. Each setContentView overload notifies
 * listeners after the content is set.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchableActivity_
    extends SearchableActivity
    implements HasViews
 {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // init_ runs before super.onCreate, so routeIntent, with its possible startActivity and
        // finish, happens before Activity.onCreate has run.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = getResources();
        extraKey = resources_.getString(R.string.key_searched_video_id);
        gyaoApplication = GyaoApplication_.getInstance();
        // extraKey and gyaoApplication are set above first because routeIntent reads both.
        initFromIntent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SearchableActivity_$IntentBuilder_ intent(Context context) {
        return new SearchableActivity_$IntentBuilder_(context);
    }

    public static SearchableActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new SearchableActivity_$IntentBuilder_(fragment);
    }

    public static SearchableActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new SearchableActivity_$IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type gives a ClassCastException at the caller,
        // and an unknown id gives null.
        return (T) findViewById(id);
    }
}
