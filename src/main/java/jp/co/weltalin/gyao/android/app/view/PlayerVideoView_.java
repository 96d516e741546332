/*
 * Subclass of PlayerVideoView that inflates the player video layout once and assigns the
 * thumbnail, title, duration and both badge fields. The constructor registers the instance for the
 * view-changed notice. onFinishInflate, called by build, inflates the layout and fires that notice
 * to run onViewChanged, so bind may be used once build returns.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.view.View;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayerVideoView_ extends PlayerVideoView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PlayerVideoView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Views created in code get no framework inflate callback, so build supplies it.
     */
    public static PlayerVideoView build(Context context) {
        PlayerVideoView_ instance = new PlayerVideoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Setting the flag first prevents a duplicate set of children on a second call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_player_video, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration is scoped to this instance's notifier, and the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Here thumbnail is a plain ImageView, unlike the ThumbnailView used by the views that
        // wait for a measure emission.
        thumbnail = (ImageView) hasViews.internalFindViewById(R.id.thumbnail);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        duration = (TextView) hasViews.internalFindViewById(R.id.duration);
        serviceBadge = (ImageView) hasViews.internalFindViewById(R.id.service_badge);
        premiumBadge = (ImageView) hasViews.internalFindViewById(R.id.premium_badge);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
