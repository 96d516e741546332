/*
 * Subclass of TvAdPlayerView that inflates tv_ad_player_view into itself at most once, binds
 * container and controlStub, calls initPlayer, and moves showControl and hideControl onto the UI
 * thread. The constructor registers the view as a listener on its own notifier. onFinishInflate
 * inflates the layout and fires that notifier, and the notifier calls onViewChanged.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TvAdPlayerView_
    extends TvAdPlayerView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a later call does not inflate the layout a second
     * time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TvAdPlayerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    /**
     * A view created with new gets no onFinishInflate from a layout inflater, so build calls it.
     * The children then exist and initPlayer has run before the view is returned.
     */
    public static TvAdPlayerView build(Context context, AttributeSet attrs) {
        TvAdPlayerView_ instance_ = new TvAdPlayerView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // With this view as root, the layout's views become its children, so findViewById on
            // this view can find container and controlStub.
            inflate(getContext(), R.layout.tv_ad_player_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // The static register call adds the listener to whichever notifier is current. This view's
        // notifier is swapped in for that call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((ViewGroup) hasViews.internalFindViewById(R.id.container));
        controlStub = ((ViewStub) hasViews.internalFindViewById(R.id.controlStub));
        initPlayer();
    }

    @Override
    public void showControl() {
        // The super call is handed to the UI thread with no delay, so callers on other threads can
        // use it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TvAdPlayerView_.super.showControl();
            }

        }
        , 0L);
    }

    @Override
    public void hideControl() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TvAdPlayerView_.super.hideControl();
            }

        }
        , 0L);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
