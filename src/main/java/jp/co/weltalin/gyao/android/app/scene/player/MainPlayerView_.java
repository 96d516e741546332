package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates player_view into itself and binds the annotated fields by id.
 */
public final class MainPlayerView_
    extends MainPlayerView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Ensures a single inflation, even if onFinishInflate runs both from build() and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    public MainPlayerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * The framework does not call onFinishInflate for views constructed in code, so it is called
     * here.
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
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Listener registration goes to this instance's notifier. The previous global notifier is
        // restored, so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set in the constructor, before inflation, so bindControls can use it.
        castManager = GyaoCastManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((ViewGroup) hasViews.findViewById(R.id.container));
        controlsView = hasViews.findViewById(R.id.player_action);
        playToggle = ((ToggleButton) hasViews.findViewById(R.id.start_toggle));
        scaleToggle = ((ToggleButton) hasViews.findViewById(R.id.scale_button));
        currentTimeView = ((TextView) hasViews.findViewById(R.id.current_time));
        durationView = ((TextView) hasViews.findViewById(R.id.duration_time));
        seekBar = ((SeekBar) hasViews.findViewById(R.id.seek_bar));
        actionButton = ((Button) hasViews.findViewById(R.id.button_main_action));
        skipForwardButton = ((Button) hasViews.findViewById(R.id.skipForward));
        skipBackwardButton = ((Button) hasViews.findViewById(R.id.skipBackward));
        secondaryButton = ((Button) hasViews.findViewById(R.id.button_secondary));
        castToggle = ((ToggleButton) hasViews.findViewById(R.id.cast_toggle));
        nextButton = ((Button) hasViews.findViewById(R.id.next_button));
        mediaRouteButton = ((MediaRouteButton) hasViews.findViewById(R.id.media_route_button));
        stubView = ((ViewStub) hasViews.findViewById(R.id.loading));
        // Every field is assigned before this call; bindControls would hit nulls otherwise.
        bindControls();
    }

    @Override
    public void showControl() {
        // Runs the base behaviour on the main thread, so it can be called from any thread.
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

}
