/*
 * Drives an on-screen playback control from Rx streams: a play toggle, a control overlay shown on
 * touch or requested visibility, an auto-hide timer, and a stub view tied to player status.
 * setPlayer feeds a BehaviorSubject, and each player-derived stream switches to the latest player.
 * A new player therefore replaces the old bindings without resubscribing. init must run once the
 * views exist, before showControl, hideControl or isVisibleControl. release disposes the tracked
 * subscriptions and the timer.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.ToggleButton;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.StubStatusPredicate;
import unnamed.FoundationEventConsumer;
import unnamed.PlayingStatePredicate;
import unnamed.FadeAnimationListener;
import unnamed.FoundationActionConsumer;
import unnamed.ErrorLogger;
import unnamed.FoundationSwitchConsumer;
import unnamed.ControlPredicates;
import unnamed.HideableViewPredicate;
import unnamed.FoundationPlayerEventConsumer;
import unnamed.StubHiddenFunction;
import unnamed.ArgumentMapBuilder;
import unnamed.TimeoutStatusFunction;
import unnamed.VisibilityRequestFunction;
import unnamed.HideControlPredicate;
import unnamed.FoundationMultiCaseConsumer2;
import unnamed.HideStateFunction;
import unnamed.MappingFunction2;
import unnamed.PlayerFunction;
import unnamed.FoundationActionConsumer2;
import unnamed.FoundationAdLoadingStarter;
import unnamed.ResponseMapper3;
import unnamed.PlayerStatusSourceFunction;
import unnamed.TouchDownOrMoveFunction;
import unnamed.ShowControlCombiner;

public class MobilePlaybackControl implements PlaybackControl {

    /**
     * Fades from fully opaque to fully transparent; init sets 300 ms and attaches
     * FadeAnimationListener.
     */
    public final AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
    public View touchView;
    public View controlView;
    public ToggleButton toggleButton;
    public ViewStub controlStub;

    /**
     * The BehaviorSubject replays the latest player, so streams subscribed in init still receive a
     * player set earlier.
     */
    public BehaviorSubject<Player> player = BehaviorSubject.create();
    public List<Observable<Boolean>> visibilitySources = new ArrayList<>();
    /**
     * merge iterates the list on each subscription, not here, so sources added in init before the
     * subscriptions below are included.
     */
    public Observable<Boolean> mergedVisibility = Observable.merge(visibilitySources);
    public PublishSubject<Boolean> manualVisibility = PublishSubject.create();
    public final PublishSubject<Boolean> visibilitySubject = PublishSubject.create();

    /**
     * Holds touch, toggle and stub bindings; controlSubscriptions holds the overlay bindings and
     * is cleared at the start of init.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public final CompositeDisposable controlSubscriptions = new CompositeDisposable();
    /**
     * Starts empty, so the first dispose in enableDisplayTimeout has nothing to stop.
     */
    public Disposable displayTimeout = Disposable.empty();
    public Observable<Boolean> playerVisibility;

    public MobilePlaybackControl() {
        // switchOnNext drops the previous player's hide-state stream as soon as a new player is
        // emitted.
        playerVisibility = Observable.switchOnNext(player().map(HideStateFunction.INSTANCE));
    }

    public Observable<Boolean> controlVisibility() {
        return visibilitySubject.hide();
    }

    public void disableDisplayTimeout() {
        displayTimeout.dispose();
    }

    public void enableDisplayTimeout() {
        // Disposing first keeps at most one timer subscription alive across repeated calls.
        displayTimeout.dispose();
        // startWithItem(false) lets combineLatest emit before any visibility source does. Each new
        // value restarts the 3 s wait, so the consumer runs only after both inputs stay unchanged
        // for 3 s and pass PlayingStatePredicate.
        displayTimeout = Observable.combineLatest(mergedVisibility.startWithItem(false), player().switchMap(TimeoutStatusFunction.INSTANCE), Pair::create)
                .debounce(3000L, TimeUnit.MILLISECONDS)
                .filter(PlayingStatePredicate.INSTANCE)
                .subscribe(new FoundationAdLoadingStarter(this, 9));
    }

    @SuppressLint("CheckResult")
    public void hideControl() {
        // Observable.just rejects null, so init must have set controlView. observeOn moves the
        // view work to the main thread, and the untracked subscription ends after its single item.
        Observable.just(controlView)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(HideableViewPredicate.INSTANCE)
                .subscribe(new FoundationActionConsumer(this, 10));
    }

    public void init(View touchView, View controlView, ToggleButton toggleButton, ViewStub controlStub, List<Observable<Boolean>> visibilitySources) {
        this.touchView = touchView;
        this.controlView = controlView;
        this.toggleButton = toggleButton;
        this.controlStub = controlStub;

        // A null list means there are no extra visibility sources.
        if (visibilitySources != null) {
            this.visibilitySources.addAll(visibilitySources);
        }

            // distinctUntilChanged forwards only changes of the mapped touch flag, so a run of
            // move events yields one item.
            subscriptions.add(RxView.touches(this.touchView)
                            .map(TouchDownOrMoveFunction.INSTANCE)
                            .distinctUntilChanged()
                            .subscribe(new FoundationEventConsumer(this, 11))
            );

        // Added before mergedVisibility is first subscribed below, so manual requests are merged
        // with the other sources.
        this.visibilitySources.add(manualVisibility);

        // Disposes overlay bindings from an earlier init while keeping the container reusable.
        controlSubscriptions.clear();

        fadeAnimation.setDuration(300);
        fadeAnimation.setAnimationListener(new FadeAnimationListener(this));

        // Control
        {
            Observable<Boolean> shown = mergedVisibility
                    .filter(ArgumentMapBuilder.VISIBILITY_FILTER)
                    .map(VisibilityRequestFunction.INSTANCE);

            // withLatestFrom drops requests that arrive before playerVisibility has emitted, and
            // only true combiner results reach the consumer.
            controlSubscriptions.add(shown
                    .withLatestFrom(playerVisibility, ShowControlCombiner.INSTANCE)
                    .filter(Boolean::booleanValue)
                    .subscribe(new FoundationSwitchConsumer(this, 5))
            );

            enableDisplayTimeout();

            controlSubscriptions.add(playerVisibility
                    .filter(HideControlPredicate.INSTANCE)
                    .subscribe(new FoundationActionConsumer2(this, 9))
            );
        }

        // Bind
        Observable<Player.Status> flatMapPlayerStatus = Observable.switchOnNext(player().map(PlayerStatusSourceFunction.INSTANCE));
        {
            // The checked state mirrors whether each status passes PLAYING_STATUS_CHECK.
            subscriptions.add(flatMapPlayerStatus.map(status -> (Boolean) ResponseMapper3.PLAYING_STATUS_CHECK.apply(status)).subscribe(this.toggleButton::setChecked));

            // Clicks before the first player status are dropped; each click carries whether the
            // latest status is playing.
            subscriptions.add(RxView.clicks(this.toggleButton)
                            .withLatestFrom(flatMapPlayerStatus, (click, playerStatus) -> playerStatus == Player.Status.PLAYING)
                            .subscribe(new FoundationMultiCaseConsumer2(this, 5))
            );

            // A false value sets INVISIBLE, so the toggle keeps its layout space.
            subscriptions.add(flatMapPlayerStatus.map(status -> (Boolean) MappingFunction2.STATUS_MAPPER.apply(status))
                            .subscribe(RxView.visibility(this.toggleButton, View.INVISIBLE))
            );
        }

        // ViewStub.inflate works once and removes the stub from the hierarchy, so a second init on
        // the same stub fails here.
        this.controlStub.inflate();

        {
            // A status must hold for 1 s on the main thread before it reaches the filter, while
            // the branch below passes its statuses at once.
            Observable<Boolean> controlViewVisibility = flatMapPlayerStatus
                    .debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .filter(StubStatusPredicate.INSTANCE)
                    .map(status -> (Boolean) PlayerFunction.playerStatusMapper.apply(status));

            Observable<Boolean> controlViewVisibility2 = flatMapPlayerStatus
                    .filter(ControlPredicates.STUB_HIDE_STATUS)
                    .map(StubHiddenFunction.INSTANCE);

            // After inflate, setVisibility on the stub applies to the inflated view, and a false
            // value maps to GONE.
            subscriptions.add(Observable.merge(controlViewVisibility, controlViewVisibility2)
                    .subscribe(RxView.visibility(this.controlStub))
            );
        }
    }

    public boolean isVisibleControl() {
        return controlView.getVisibility() == View.VISIBLE;
    }

    public Observable<Player> player() {
        return player.hide();
    }

    @Override
    public void release() {
        disableDisplayTimeout();
        // clear, rather than dispose, leaves both containers reusable by a later init.
        subscriptions.clear();
        controlSubscriptions.clear();
        displayTimeout.dispose();
    }

    @Override
    public void setPlayer(Player player) {
        this.player.onNext(player);
    }

    @SuppressLint("CheckResult")
    public void showControl() {
        Observable.just(controlView)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ErrorLogger.SHOW_CONTROL)
                .filter(ControlPredicates.SHOWABLE_VIEW)
                .subscribe(new FoundationPlayerEventConsumer(this, 6));
    }
}
