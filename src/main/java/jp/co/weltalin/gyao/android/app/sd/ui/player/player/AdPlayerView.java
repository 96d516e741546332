/*
 * An ad player view that inflates its own layout and passes the child views it finds to the base
 * class's init. It then republishes the base playback control's control-visibility stream through
 * a BehaviorSubject that starts as true. Subscribers to controlVisibility get the latest value at
 * once, or true before any event arrives. release cuts the forwarding subscription before the base
 * release runs. setInset and applyInsets route window insets to the control overlay.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.player;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import jp.co.weltalin.gyao.android.app.R;

public class AdPlayerView extends jp.co.weltalin.gyao.foundation.player.AdPlayerView {

    private View control;
    /**
     * Starts as true, so a subscriber who arrives before the first event sees the controls as
     * visible.
     */
    private final BehaviorSubject<Boolean> controlVisibility = BehaviorSubject.createDefault(true);
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AdPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.ad_player_view, this);
        ViewGroup video = findViewById(R.id.video);
        control = findViewById(R.id.control);
        ToggleButton playPauseButton = findViewById(R.id.play_pause_button);
        ToggleButton screenButton = findViewById(R.id.scale_button);
        ViewStub circularProgressBar = findViewById(R.id.circular_progress_bar);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView titleView = findViewById(R.id.title);
        TextView detailView = findViewById(R.id.detail);
        // The last view passed is a fresh ImageView that is not added to the inflated layout here.
        super.init(video, control, playPauseButton, screenButton, circularProgressBar, progressBar, titleView, detailView, new ImageView(context));

        control.setFitsSystemWindows(true);

        // Each value is forwarded into the subject, and the subscription is kept so that release
        // can end it.
        compositeDisposable.add(playbackControl.controlVisibility().subscribe(controlVisibility::onNext));
    }

    @Override
    public void release() {
        // Clearing first stops the forwarding before the base teardown. The subject is not
        // completed, so existing subscribers stay attached but receive no further values.
        compositeDisposable.clear();
        super.release();
    }

    public Observable<Boolean> controlVisibility() {
        return controlVisibility;
    }

    public void setInset(@NonNull WindowInsetsCompat insets) {
        // Dispatches only to the control overlay, so the video area does not get these insets.
        ViewCompat.dispatchApplyWindowInsets(control, insets);
    }

    private static final Rect noInsets = new Rect(0, 0, 0, 0);
    public void applyInsets(boolean inset) {
        // On Lollipop and later this method does nothing. Below it, true requests a new fit pass,
        // while false applies an all-zero Rect through the base fitSystemWindows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (inset) {
                requestFitSystemWindows();
            } else {
                super.fitSystemWindows(noInsets);
            }
        }
    }

}
