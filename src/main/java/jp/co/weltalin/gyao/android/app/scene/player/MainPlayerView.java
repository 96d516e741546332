/*
 * Main player view. After its views are bound, it passes the playback views to the player base
 * class and sets up the Cast route button. It shows that button only while casting is available
 * and turns skip-button clicks into skips on the current player. Every subscription made here
 * lives in one composite, which release clears before the base class releases.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import hu.akarnokd.rxjava3.bridge.RxJavaBridge;
import io.reactivex.BackpressureStrategy;
import com.google.android.gms.cast.framework.CastButtonFactory;
import android.content.Context;
import androidx.mediarouter.app.MediaRouteButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jakewharton.rxbinding.view.RxView;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.player.Player;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.subscriptions.CompositeSubscription;

@EViewGroup(R.layout.player_view)
public class MainPlayerView extends jp.co.weltalin.gyao.foundation.player.MainPlayerView {

    @ViewById
    ViewGroup container;

    @ViewById
    View controlsView;

    @ViewById
    ToggleButton playToggle;

    @ViewById
    ToggleButton scaleToggle;

    @ViewById
    TextView currentTimeView;

    @ViewById
    TextView durationView;

    @ViewById
    SeekBar seekBar;

    @ViewById
    Button actionButton;

    @ViewById
    Button skipForwardButton;

    @ViewById
    Button skipBackwardButton;

    @ViewById
    Button secondaryButton;

    @ViewById
    ToggleButton castToggle;

    @ViewById
    Button nextButton;

    @ViewById
    MediaRouteButton mediaRouteButton;

    /**
     * Bound by the loading id, unlike its field name.
     */
    @ViewById(R.id.loading)
    ViewStub stubView;

    @Bean
    GyaoCastManager castManager;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public MainPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void bindControls() {
        super.init(container, controlsView, playToggle, scaleToggle, stubView, currentTimeView, durationView, seekBar);

        CastButtonFactory.setUpMediaRouteButton(getContext(), mediaRouteButton);

        // The cast stream is bridged down to RxJava 1 to join this composite; LATEST keeps only
        // the newest value if the subscriber falls behind.
        subscriptions.add(
                RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(castManager.castAvailable()), BackpressureStrategy.LATEST).subscribe(this::updateMediaRouteVisibility));
        // withLatestFrom drops clicks made before the player stream has emitted, and pairs each
        // later click with the most recent player.
        subscriptions.add(
                RxView.clicks(skipForwardButton)
                        .withLatestFrom(RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(player()), BackpressureStrategy.LATEST), MainPlayerView::selectPlayerForward)
                        .subscribe(MainPlayerView::skipForward));
        subscriptions.add(
                RxView.clicks(skipBackwardButton)
                        .withLatestFrom(RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(player()), BackpressureStrategy.LATEST), MainPlayerView::selectPlayerBackward)
                        .subscribe(MainPlayerView::skipBackward));
    }

    private void updateMediaRouteVisibility(Boolean isVisible) {
        // INVISIBLE rather than GONE keeps the button's space, so the other controls do not shift.
        mediaRouteButton.setVisibility((isVisible) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A click carries no data, so the combiner just returns the player.
     */
    private static Player selectPlayerForward(Void aVoid, Player player) {
        return player;
    }

    private static void skipForward(Player player) {
        // Skips forward by 30_000; skipBackward uses the same amount negated.
        player.skip(30_000);
    }

    private static Player selectPlayerBackward(Void aVoid, Player player) {
        return player;
    }

    private static void skipBackward(Player player) {
        player.skip(-30_000);
    }

    @Override
    public void release() {
        // Bindings go first, so no skip or visibility update runs while the base class releases.
        subscriptions.clear();
        super.release();
    }
}
