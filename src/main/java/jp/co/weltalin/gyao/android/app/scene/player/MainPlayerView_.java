/*
 * Concrete main player view. The constructor registers it for view-change callbacks and sets the
 * cast manager. The first onFinishInflate inflates player_view into this view and fires the
 * callback, and the handler looks up every control by id before bindControls wires them. Show and
 * hide requests for the controls are moved onto the main thread.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.view.View;

import android.content.Context;
import androidx.mediarouter.app.MediaRouteButton;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainPlayerView_
    extends MainPlayerView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate, so the layout is inflated and bound only once even if that
     * method runs again.
     */
    private boolean alreadyInflated_ = false;

    public MainPlayerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use this when making the view in code, where no inflater calls onFinishInflate, so it is
     * called here before returning.
     */
    public static MainPlayerView build(Context context, AttributeSet attrs) {
        MainPlayerView_ instance = new MainPlayerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.player_view, this);
            // Triggers onViewChanged on this view; super.onFinishInflate runs afterwards whether
            // or not inflation happened here.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is current only while the listener registers, so the
        // registration goes to it. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The shared INSTANCE is assigned before inflation, so bindControls can subscribe to it.
        castManager = GyaoCastManager.INSTANCE;
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((ViewGroup) hasViews.internalFindViewById(R.id.container));
        controlsView = hasViews.internalFindViewById(R.id.player_action);
        playToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.start_toggle));
        scaleToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.scale_button));
        currentTimeView = ((TextView) hasViews.internalFindViewById(R.id.current_time));
        durationView = ((TextView) hasViews.internalFindViewById(R.id.duration_time));
        seekBar = ((SeekBar) hasViews.internalFindViewById(R.id.seek_bar));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.button_main_action));
        skipForwardButton = ((Button) hasViews.internalFindViewById(R.id.skipForward));
        skipBackwardButton = ((Button) hasViews.internalFindViewById(R.id.skipBackward));
        secondaryButton = ((Button) hasViews.internalFindViewById(R.id.button_secondary));
        castToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.cast_toggle));
        nextButton = ((Button) hasViews.internalFindViewById(R.id.next_button));
        mediaRouteButton = ((MediaRouteButton) hasViews.internalFindViewById(R.id.media_route_button));
        stubView = ((ViewStub) hasViews.internalFindViewById(R.id.loading));
        // Called only after every field above is set, since bindControls passes them to the base
        // init and subscribes to their clicks.
        bindControls();
    }

    @Override
    public void showControl() {
        // Posts the base showControl to the main thread with no delay, so it may be called from
        // any thread. hideControl below does the same.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainPlayerView_.super.showControl();
            }

        }
        , 0);
    }

    @Override
    public void hideControl() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainPlayerView_.super.hideControl();
            }

        }
        , 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type raises ClassCastException at the explicit casts
        // in onViewChanged.
        return (T) findViewById(id);
    }
}
