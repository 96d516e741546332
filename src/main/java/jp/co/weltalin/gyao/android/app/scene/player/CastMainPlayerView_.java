/*
 * Concrete cast player view. The constructor registers it for view-change callbacks, injects the
 * two strings, the cast manager and the Volley beans, and then builds the image loader. The first
 * onFinishInflate inflates cast_main_player_view into this view and fires the callback. Its
 * handler looks up both the main player views and the cast views, then runs bindControls, which
 * starts the cast bindings. Show and hide requests for the controls are posted to the main thread.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.view.View;

import android.content.Context;
import android.content.res.Resources;
import androidx.mediarouter.app.MediaRouteButton;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CastMainPlayerView_
    extends CastMainPlayerView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards against inflating and binding a second time if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    public CastMainPlayerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use this when making the view in code; it calls onFinishInflate because no layout inflater
     * will.
     */
    public static CastMainPlayerView build(Context context, AttributeSet attrs) {
        CastMainPlayerView_ instance = new CastMainPlayerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cast_main_player_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for registration, so the listener lands on it.
        // The previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        connectedText = resources_.getString(R.string.player_tv_connected);
        disconnectedText = resources_.getString(R.string.cast_tv_disconnected);
        // castManager is declared in MainPlayerView, but this class does not pass through
        // MainPlayerView_, so it must be set here.
        castManager = GyaoCastManager.INSTANCE;
        volleyQueueManager = VolleyQueueManager_.getInstance_(getContext());
        imageCache = ImageCache_.getInstance_(getContext());
        // Must follow the two bean assignments above, since the loader is built from the queue and
        // the cache.
        initImageLoader();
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
        // The stub is found by the loading id, as MainPlayerView's annotation requires.
        stubView = ((ViewStub) hasViews.internalFindViewById(R.id.loading));
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.imageview));
        castLabel = ((TextView) hasViews.internalFindViewById(R.id.cast_label));
        castLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.cast_layout));
        // Runs CastMainPlayerView's override, which binds the main controls first and then the
        // cast view updates. Every field above must be set before this call.
        bindControls();
    }

    @Override
    public void showControl() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CastMainPlayerView_.super.showControl();
            }

        }
        , 0);
    }

    @Override
    public void hideControl() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // This reaches CastMainPlayerView.hideControl, which does nothing, so the controls
                // stay visible.
                CastMainPlayerView_.super.hideControl();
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
