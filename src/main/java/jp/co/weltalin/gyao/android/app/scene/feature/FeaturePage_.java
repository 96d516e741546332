/*
 * Builds FeaturePage through build(), which constructs the view, injects the application and
 * adapter in init, then calls onFinishInflate to inflate page_feature into itself and look up
 * recyclerView. recyclerView stays null until that inflation, so pages must come from build()
 * before bind is called.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.view.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeaturePage_ extends FeaturePage implements HasViews, OnViewChangedListener {
    /**
     * Prevents a second inflation when onFinishInflate is called both by build and again later.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FeaturePage_(Context context) {
        super(context);
        init();
    }

    public static FeaturePage build(Context context) {
        FeaturePage_ instance = new FeaturePage_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.page_feature, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swapping the notifier makes registerOnViewChangedListener attach to this page's own
        // notifier, which onFinishInflate later fires.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = GyaoApplication_.getInstance();
        adapter = FeatureAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
