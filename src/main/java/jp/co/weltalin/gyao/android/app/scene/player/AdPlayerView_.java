/*
 * Concrete ad player view. The constructor registers it for view-change callbacks and fills the
 * beacon sender. The first onFinishInflate inflates ad_player_view into this view and fires that
 * callback. onViewChanged then looks up each view by id and calls init(), so the base class
 * receives live views. Show and hide requests for the controls are moved onto the main thread.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.network.BeaconSender_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdPlayerView_
    extends AdPlayerView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate, so the layout is inflated and the views bound only once
     * even if that method runs again.
     */
    private boolean alreadyInflated_ = false;

    public AdPlayerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use this when creating the view in code. No inflater will call onFinishInflate, so it is
     * called here to inflate and bind before the instance is returned.
     */
    public static AdPlayerView build(Context context, AttributeSet attrs) {
        AdPlayerView_ instance = new AdPlayerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ad_player_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is current only while registering, so the listener attaches to
        // it rather than to whatever notifier was active. The previous notifier is put back at the
        // end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited beaconSender field before inflation, so it is set by the time init()
        // runs.
        beaconSender = BeaconSender_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((ViewGroup) hasViews.internalFindViewById(R.id.container));
        controlsView = hasViews.internalFindViewById(R.id.player_action);
        toggleButton = ((ToggleButton) hasViews.internalFindViewById(R.id.start_toggle));
        scaleButton = ((ToggleButton) hasViews.internalFindViewById(R.id.scale_button));
        stubView = ((ViewStub) hasViews.internalFindViewById(R.id.stub));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.loading));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.button_main_action));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        subtitleView = ((TextView) hasViews.internalFindViewById(R.id.subtitle));
        init();
    }

    @Override
    public void showControl() {
        // Posts the base showControl to the main thread with no delay, so callers on any thread
        // can use it. hideControl below works the same way.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                AdPlayerView_.super.showControl();
            }

        }
        , 0);
    }

    @Override
    public void hideControl() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                AdPlayerView_.super.hideControl();
            }

        }
        , 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // cast or assigned.
        return (T) findViewById(id);
    }
}
