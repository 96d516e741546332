/*
 * Subclass of TvMainActivity that injects strings, beans and intent extras, binds views and then
 * triggers initAfterViews. onCreate installs its own notifier, runs init_, calls super.onCreate,
 * restores the previous notifier and finally sets the layout. Setting the layout notifies this
 * object's onViewChanged, which looks up the container and loading view and calls initAfterViews.
 * Extras are re-read whenever setIntent is called.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TvMainActivity_
    extends TvMainActivity
    implements HasViews, OnViewChangedListener
 {

    public final static String RECOMMENDATION_URL_KEY_EXTRA = "recommendation_url_key";
    public final static String GLOBAL_SEARCHED_VIDEO_EXTRA = "global_searched_video";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs while this notifier is current, so the listener registered there is attached
        // to onViewChangedNotifier_ and keeps receiving its notifications after the previous
        // notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last is what binds views and runs initAfterViews, so start-up routing
        // happens at the end of onCreate. Any later setContentView call runs initAfterViews, and
        // with it routeStartup, again.
        setContentView(R.layout.activity_tv_main);
    }

    private void init_(Bundle savedInstanceState) {
        // Must come before any setContentView so that onViewChanged receives the notification.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        yConnectClientId = resources_.getString(R.string.yconnect_client_id);
        yConnectRedirectUri = resources_.getString(R.string.yconnect_redirect_uri);
        permissionRationale = resources_.getString(R.string.permission_rationale);
        tvRouter = TvRouter_.getInstance_(this);
        yConnectManager = YConnectManager_.getInstance_(this);
        // Extras are injected before super.onCreate, so routeStartup sees them when the layout is
        // set.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TvMainActivity_$IntentBuilder_ intent(Context context) {
        return new TvMainActivity_$IntentBuilder_(context);
    }

    public static TvMainActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new TvMainActivity_$IntentBuilder_(fragment);
    }

    public static TvMainActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new TvMainActivity_$IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // content_fragment is also the id setNextFragment uses for its transactions, so the bound
        // container and the fragment host are the same view.
        fragmentContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.content_fragment));
        loadingView = ((FrameLayout) hasViews.internalFindViewById(R.id.loading_view));
        initAfterViews();
    }

    private void injectExtras_() {
        Bundle args = getIntent().getExtras();
        // With no extras bundle, or without a given key, the field keeps its previous value; a new
        // intent lacking a key does not clear an old value.
        if (args != null) {
            if (args.containsKey(RECOMMENDATION_URL_KEY_EXTRA)) {
                recommendationUrl = args.getString(RECOMMENDATION_URL_KEY_EXTRA);
            }
            if (args.containsKey(GLOBAL_SEARCHED_VIDEO_EXTRA)) {
                globalSearchedVideo = args.getString(GLOBAL_SEARCHED_VIDEO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields change; the start-up routing in initAfterViews does not run again here.
        injectExtras_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type gives a ClassCastException at the caller,
        // and an unknown id gives null.
        return (T) findViewById(id);
    }
}
