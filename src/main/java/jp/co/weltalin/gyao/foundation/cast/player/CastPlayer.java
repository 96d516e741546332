/*
 * Player that drives playback on a cast receiver through GyaoCastManager and keeps its own view of
 * the state in RxJava subjects. The constructor subscribes to the cast manager's media status and
 * metadata streams and to a one-second position timer, collecting all subscriptions in one
 * CompositeDisposable that release clears. start and pause set status to BUFFERING before calling
 * the cast manager; a start before preparation only records autoPlayPending. Observers read state
 * through de-duplicated, hidden observables or the getInfo snapshot.
 */
package jp.co.weltalin.gyao.foundation.cast.player;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.cast.GyaoMediaInfo;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.value.Media;

import org.jetbrains.annotations.NotNull;

import unnamed.FoundationErrorConsumer;
import unnamed.FoundationMultiEventConsumer;
import unnamed.PositionPollFilter;
import unnamed.FoundationTaggedConsumer;

public class CastPlayer implements Player {
    public final Media media;
    public final GyaoMediaInfo mediaInfo;
    public final View view;

    public final GyaoCastManager castManager;
    public final CompositeDisposable disposables;

    /**
     * BehaviorSubjects keep the latest value, and with their defaults the getValue reads in start,
     * pause and getInfo are never null.
     */
    public final BehaviorSubject<Boolean> prepared;
    public final BehaviorSubject<Status> status;
    public final BehaviorSubject<Integer> duration;
    public final PublishSubject<PlayerException> errors;
    public boolean autoPlayPending;
    public int lastPosition = 0;

    public CastPlayer(Context context,
                      Media media,
                      GyaoMediaInfo mediaInfo,
                      CastPlayerOptions options) {
        this.castManager = GyaoCastManager.INSTANCE;

        this.disposables = new CompositeDisposable();
        this.prepared = BehaviorSubject.createDefault(false);
        this.status = BehaviorSubject.createDefault(Status.BUFFERING);
        this.duration = BehaviorSubject.createDefault(0);
        this.errors = PublishSubject.create();

        this.media = media;
        this.mediaInfo = mediaInfo;
        this.autoPlayPending = options.getAutoPlay();
        this.view = new RelativeLayout(context);

        // Ticks every 1000 ms on the Android main thread; PositionPollFilter decides which ticks
        // reach the consumer.
        Observable<Long> positionTimer = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());

        disposables.add(castManager.mediaStatus().subscribe(
                new FoundationMultiEventConsumer(this, 4)
        ));
        disposables.add(positionTimer.filter(
                new PositionPollFilter(this))
                .subscribe(
                        new FoundationErrorConsumer(this, 10)
                )
        );
        disposables.add(castManager.metadataUpdated().subscribe(
                new FoundationTaggedConsumer(this, 10)
        ));

        // If the receiver already plays this media, playback is adopted as prepared without
        // reloading; otherwise the media is loaded with options.copy(false).
        if (mediaInfo.equals(castManager.getRemoteMediaInformation())) {
            // Progress with current media playback.
            prepared.onNext(true);
        } else {
            castManager.loadMedia(mediaInfo, options.copy(false));
            status.onNext(Status.BUFFERING);
        }
    }

    @Override
    public void release() {
        // clear disposes every subscription but leaves the composite usable, unlike dispose.
        disposables.clear();
    }

    @Override
    public View getVideoView() {
        return view;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void start() {
        if (status.getValue() == Status.PLAYING) {
            return;
        }

        // Before preparation the request is only remembered in autoPlayPending, and nothing is
        // sent to the receiver.
        if (!prepared.getValue()) {
            autoPlayPending = true;
            return;
        }
        status.onNext(Status.BUFFERING);
        castManager.play();
    }

    @Override
    public void pause() {
        // Cleared before the checks, so a pause also cancels an autoplay requested before
        // preparation.
        autoPlayPending = false;

        if (!prepared.getValue()) {
            return;
        }

        if (status.getValue() != Status.PLAYING) {
            return;
        }
        status.onNext(Status.BUFFERING);
        castManager.pause();
    }

    @Override
    public void suspend() {
    }

    @Override
    public void setPlaybackSpeed(@NotNull PlaybackSpeed speed) {
    }

    @Override
    public void skip(int millis) {
        // Relative to the live position: at 30000 ms, skip(10000) seeks to 40000.
        seekTo(currentPosition() + millis);
    }

    @Override
    public void seekTo(int timestamp) {
        castManager.seek(timestamp);
    }

    @Override
    public void mute() {
    }

    @Override
    public void unmute() {
    }

    @Override
    public void setMaxVideoBitrate(int maxBitrate) {
    }

    @Override
    public Observable<Integer> getDurationMillis() {
        // distinctUntilChanged drops repeated values, and hide keeps subscribers from casting back
        // to the subject to push values.
        return duration.distinctUntilChanged().hide();
    }

    @Override
    public Media getMedia() {
        return media;
    }

    @Override
    public Observable<Status> getStatus() {
        return status.distinctUntilChanged().hide();
    }

    @Override
    public Info getInfo() {
        // Reading currentPosition here also refreshes lastPosition; the format, speed and final
        // flag are fixed values.
        return new Info(
                prepared.getValue(),
                status.getValue(),
                currentPosition(),
                duration.getValue(),
                Format.unknown(),
                PlaybackSpeed.DEFAULT,
                false
        );
    }

    @Override
    public Observable<Boolean> getPrepared() {
        return prepared.distinctUntilChanged().hide();
    }

    @Override
    public Observable<PlayerException> error() {
        return errors.hide();
    }

    public final int currentPosition() {
        // Caches each reading, so after a disconnect the last known position is returned: 42000
        // read while connected is still 42000 once disconnected.
        int pos = castManager.isConnected()
                ? (int) castManager.getCurrentMediaPosition()
                : lastPosition;
        lastPosition = pos;
        return pos;
    }
}
