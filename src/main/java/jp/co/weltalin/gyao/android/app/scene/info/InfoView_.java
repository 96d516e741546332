/*
 * Subclass that inflates the info_item layout into the InfoView itself and then looks up its
 * title, subtitle and icon children. build creates the view and calls onFinishInflate directly, so
 * inflation happens without an XML parent. The alreadyInflated_ flag stops a second
 * onFinishInflate call from inflating the layout twice. The child lookup goes through a
 * per-instance notifier registered in the constructor.
 */
package jp.co.weltalin.gyao.android.app.scene.info;

import android.view.View;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InfoView_ extends InfoView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InfoView_(Context context) {
        super(context);
        registerListener();
    }

    public static InfoView build(Context context) {
        InfoView_ instance = new InfoView_(context);
        // This call is needed because the framework never sends onFinishInflate to a view created
        // in code. Without it the child fields would stay null and bind would fail.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.info_item, this);
            // Triggers onViewChanged, which assigns the child fields from the layout just
            // inflated.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // Makes this instance's notifier current for a moment, so registerOnViewChangedListener
        // attaches to it, then restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.title);
        // The subtitle field is looked up by the news_update_time id.
        subTitleView = (TextView) hasViews.internalFindViewById(R.id.news_update_time);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.icon);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
