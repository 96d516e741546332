/*
 * Extends the mobile playback control with ad progress display: it drives a ProgressBar from the
 * player's progress stream, animates it toward the playback time sampled twice a second, and shows
 * playback text in a label. An optional PlaybackTimeControl receives the same player and is
 * released together with this control.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.FoundationEventConsumer3;
import unnamed.MappingFunction;
import unnamed.FoundationMultiCaseConsumer3;
import unnamed.ProgressMappers;
import unnamed.ProgressPredicates;
import unnamed.StatusSelectors;
import unnamed.FoundationSwitchConsumer;
import unnamed.TextMappers;
import unnamed.TimeSelectors;

public class AdPlaybackControl extends MobilePlaybackControl {

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    public final PlaybackTimeControl timeControl;

    public AdPlaybackControl(@Nullable PlaybackTimeControl timeControl) {
        this.timeControl = timeControl;
    }

    public void init(View self, View block, ToggleButton play, ViewStub shutter, ProgressBar progressBar, TextView playbackTime, List<Observable<Boolean>> touchedList) {

        // The base class is set up first, because the subscriptions below read from the player
        // streams it exposes.
        super.init(self, block, play, shutter, touchedList);

        disposables.add(Observable.switchOnNext(player().map(StatusSelectors.PROGRESS))
          .subscribe(new FoundationEventConsumer3(progressBar, 11)));

        // Ticks every 500 ms on the main thread; withLatestFrom discards ticks until the player
        // stream has emitted, then pairs each tick with the current player's playback time before
        // filtering and conversion.
        Observable<Integer> progress = Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).withLatestFrom(player, TimeSelectors.PLAYBACK_TIME)
                .filter(ProgressPredicates.IS_VALID)
                .map(ProgressMappers.TO_INT)
                .map(time -> (Integer) MappingFunction.zeroIfMinusOne.apply(time));

        ObjectAnimator currentAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0);
        // The duration matches the 500 ms sample interval, so each animation ends about when the
        // next value arrives; the linear interpolator keeps the bar moving at a steady rate
        // between samples.
        currentAnimator.setDuration(500);
        currentAnimator.setInterpolator(new LinearInterpolator());

        disposables.add(progress.subscribe(new FoundationMultiCaseConsumer3(currentAnimator, 8)));

        disposables.add(player().map(TextMappers.TEXT).subscribe(new FoundationSwitchConsumer(playbackTime, 4)));
    }

    @Override
    public void release() {
        super.release();
        disposables.clear();
        if (timeControl != null)
            timeControl.release();
    }

    @Override
    public void setPlayer(Player player) {
        super.setPlayer(player);
        if (timeControl != null)
            timeControl.setPlayer(player);
    }
}
