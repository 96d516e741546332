/*
 * Plays a Media on a Cast receiver through the shared GyaoCastManager, exposing prepared, status
 * and duration as BehaviorSubjects. These are fed by receiver media-status events, a one-second
 * ticker on the main thread and metadata updates. Commands call the manager and set BUFFERING at
 * once, until the receiver reports its real state. The constructor subscribes to the receiver
 * immediately, and release clears those subscriptions. A start requested before preparation is
 * remembered in pendingStart and replayed when metadata arrives while paused.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;

import java.util.concurrent.TimeUnit;

import jp.co.weltalin.gyao.foundation.cast.CastUtil;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager_;
import jp.co.weltalin.gyao.foundation.value.Media;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CastPlayer implements Player {
    private final Media media;
    private final MediaInfo mediaInfo;
    private final JSONObject beaconData;

    private final GyaoCastManager castManager;
    private final View videoView;
    /**
     * True when playback was requested, or the incoming info was PLAYING, before the media was
     * prepared; pause clears it and onMediaInfoChanged consumes it.
     */
    private boolean pendingStart;

    /**
     * Last position read from the receiver, returned while disconnected.
     */
    private int lastPosition = 0;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Starting values are not prepared, BUFFERING and zero duration, which subscribers see at
     * once.
     */
    private final BehaviorSubject<Boolean> preparedSubject = BehaviorSubject.create(false);
    private final BehaviorSubject<Status> statusSubject = BehaviorSubject.create(Status.BUFFERING);
    private final BehaviorSubject<Integer> durationSubject = BehaviorSubject.create(0);
    private final PublishSubject<Exception> errorSubject = PublishSubject.create();

    @Override
    public View getVideoView() {
        return videoView;
    }

    @Override
    public Media getMedia() {
        return media;
    }

    public CastPlayer(Context context, Media media, Player.Info info, MediaInfo mediaInfo,
            JSONObject beaconData) {
        this.media = media;
        this.mediaInfo = mediaInfo;
        this.beaconData = beaconData;
        this.castManager = GyaoCastManager_.getInstance_(context);
        this.videoView = new RelativeLayout(context);
        // The state handed over from the previous player decides whether playback resumes once
        // prepared.
        this.pendingStart = info.getStatus() == Status.PLAYING;

        // The handed-over position is used only if the receiver has to load the media anew.
        subscribeToCast(info.getCurrentTimeMillis());
    }

    /**
     * For example, a connected receiver at 42000 is cached, and after a disconnect 42000 keeps
     * being returned.
     */
    private int getCurrentPosition() {
        int ret;
        if (castManager.isConnected()) {
            ret = (int) castManager.getCurrentMediaPosition();
        } else {
            ret = lastPosition;
        }
        lastPosition = ret;
        return ret;
    }

    @Override
    public Player.Info getInfo() {
        return new Player.Info(
                preparedSubject.getValue(),
                statusSubject.getValue(),
                getCurrentPosition(),
                durationSubject.getValue(), false);
    }

    @Override
    public Observable<Boolean> getPrepared() {
        // New subscribers get the current value, and repeats of the same value are dropped.
        return preparedSubject.asObservable().distinctUntilChanged();
    }

    @Override
    public Observable<Status> getStatus() {
        return statusSubject.asObservable().distinctUntilChanged();
    }

    @Override
    public Observable<Integer> getDurationMillis() {
        return durationSubject.asObservable().distinctUntilChanged();
    }

    @Override
    public Observable<Exception> error() {
        return errorSubject.asObservable();
    }

    private void subscribeToCast(int currentTimeMillis) {
        // Ticks every 1000 ms on the main thread; only used to poll the duration.
        Observable<Long> ticker =
                Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());

        subscriptions.add(castManager.mediaStatus().subscribe(this::onPlayerStateChanged));
        // Duration is polled only once the media is prepared.
        subscriptions.add(ticker.filter(this::isPreparedValue)
                .subscribe(this::onDurationUpdate));
        subscriptions.add(castManager.metadataUpdateDetector()
                .filter(CastPlayer::isMediaInfoPresent)
                .subscribe(this::onMediaInfoChanged));

        // The receiver may already be playing this media; otherwise load it
        if (CastUtil.isSameMedia(castManager.getRemoteMediaInformation(), mediaInfo)) {
            // Already playing this media, so it is marked prepared without a new load; otherwise
            // it is loaded without autoplay at the handed-over position, with the beacon data.
            preparedSubject.onNext(true);
        } else {
            loadMediaRequest(mediaInfo, false, currentTimeMillis, beaconData);
        }
    }

    /**
     * Maps receiver player states onto Status; IDLE for any reason other than finished leaves the
     * status unchanged.
     */
    private void onPlayerStateChanged(Integer state) {
        switch (state) {
            case MediaStatus.PLAYER_STATE_PLAYING:
                statusSubject.onNext(Status.PLAYING);
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                statusSubject.onNext(Status.PAUSED);
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
                statusSubject.onNext(Status.BUFFERING);
                break;
            case MediaStatus.PLAYER_STATE_IDLE:
                if (castManager.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
                    statusSubject.onNext(Status.COMPLETED);
                }
                break;
        }
    }

    private Boolean isPreparedValue(Long value) {
        return preparedSubject.getValue();
    }

    /**
     * A non-positive duration from the receiver is ignored, keeping the last published one.
     */
    private void onDurationUpdate(Long value) {
        int duration = (int) castManager.getMediaDuration();
        if (duration > 0) {
            durationSubject.onNext(duration);
        }
    }

    private static Boolean isMediaInfoPresent(MediaInfo mediaInfo) {
        return mediaInfo != null;
    }

    /**
     * The duration is always refreshed, but prepared is set only while the status is PAUSED; a
     * deferred start is then issued, for example after the user tapped play during loading.
     */
    private void onMediaInfoChanged(MediaInfo mediaInfo) {
        durationSubject.onNext((int) mediaInfo.getStreamDuration());

        if (statusSubject.getValue() == Status.PAUSED) {
            preparedSubject.onNext(true);
            if (pendingStart) {
                pendingStart = false;
                start();
            }
        }
    }

    /**
     * Status drops to BUFFERING until the receiver reports a state for the loaded media.
     */
    private void loadMediaRequest(MediaInfo mediaInfo, boolean autoPlay, int position, JSONObject customData) {
        castManager.loadMedia(mediaInfo, autoPlay, position, customData);
        statusSubject.onNext(Status.BUFFERING);
    }

    /**
     * Preparation already starts in the constructor, so nothing is done here.
     */
    @Override
    public void prepare() {
    }

    @Override
    public void start() {
        // A start while PLAYING does nothing; before preparation it is only recorded.
        if (statusSubject.getValue() != Status.PLAYING) {
            if (!preparedSubject.getValue()) {
                pendingStart = true;
            } else {
                statusSubject.onNext(Status.BUFFERING);
                castManager.play();
            }
        }
    }

    @Override
    public void pause() {
        // Cancels any deferred start; the receiver is paused only when prepared and playing.
        pendingStart = false;
        if (preparedSubject.getValue() && statusSubject.getValue() == Status.PLAYING) {
            statusSubject.onNext(Status.BUFFERING);
            castManager.pause();
        }
    }

    @Override
    public void seekTo(int position) {
        // Sets BUFFERING first, so the UI waits until the receiver reports the state after the
        // seek.
        statusSubject.onNext(Status.BUFFERING);
        castManager.seek(position);
    }

    @Override
    public void skip(int offsetMillis) {
        // For example, position 30000 with offset -10000 seeks to 20000; the result is not clamped
        // to the media range.
        seekTo(getCurrentPosition() + offsetMillis);
    }

    @Override
    public void mute() {
    }

    @Override
    public void unmute() {
    }

    @Override
    public void reload() {
        // Clearing prepared first makes the reload wait for new metadata; it restarts at 0 without
        // beacon data.
        preparedSubject.onNext(false);
        loadMediaRequest(mediaInfo, false, 0, null);
    }

    @Override
    public void suspend() {
    }

    @Override
    public void release() {
        // Stops status, ticker and metadata handling; the receiver itself is not stopped.
        subscriptions.clear();
    }
}
