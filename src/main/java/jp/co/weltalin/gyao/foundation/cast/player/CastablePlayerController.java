/*
 * Presents one PlayerController facade whose real work is done by a delegate held in
 * controllerSubject; nearly every playback call reads that subject's latest value and forwards to
 * it, or does nothing while it is still empty. The constructor starts an Rx pipeline that combines
 * the cast manager's connection stream with activeSubject and passes each pair through several
 * mapping steps on the main thread. Because combineLatest waits for a first item from both sources
 * and activeSubject starts with no value, nothing flows until activate() is called and the
 * connection stream has emitted. release() stops that pipeline before releasing the current
 * delegate.
 */
package jp.co.weltalin.gyao.foundation.cast.player;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.cast.Optional;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.player.PlayerController;
import jp.co.weltalin.gyao.foundation.player.PlayerTask;
import jp.co.weltalin.gyao.foundation.player.PlayerView;
import jp.co.weltalin.gyao.foundation.player.SimplePlayerController;
import jp.co.weltalin.gyao.foundation.value.Media;
import jp.co.weltalin.gyao.foundation.value.Vast;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import unnamed.BiFunctions;
import unnamed.CastPlayerAttacher;
import unnamed.FoundationClickDispatcher;
import unnamed.ControllerFlatMapper;
import unnamed.FoundationDelegatingCallbackHandler;
import unnamed.FoundationEventConsumer;
import unnamed.FoundationMultiStepMapper;
import unnamed.ReportingConsumer;
import unnamed.StatusSelectors;
import unnamed.SubscribedListMapper;
import unnamed.FoundationTaggedConsumer;
import unnamed.ViewerStateMarker;

/**
 * CastableのPlayerController
 * 初期化時にすぐにPlayerControllerのRxJavaObservableの生成を開始する。
 */
public class CastablePlayerController implements PlayerController {

    /**
     * Bundles a controller with its info and autoplay flag; the marker argument is accepted but
     * not stored.
     */
    public static class ViewerState {
        public Player.Info info;
        public PlayerController controller;
        public boolean autoPlay;

        public ViewerState(PlayerController controller, Player.Info info, boolean autoPlay, ViewerStateMarker marker) {
            this.controller = controller;
            this.info = info;
            this.autoPlay = autoPlay;
        }

        /**
         * Starts empty, so readers get a list rather than null until something fills it.
         */
        public List<Vast> vastList = new ArrayList<>();
    }

    public final Media media;
    public final GyaoCastManager castManager;
    /**
     * A BehaviorSubject, so getValue() returns the latest delegate, or null before the first one
     * arrives; every forwarding method checks that null case.
     */
    public final BehaviorSubject<PlayerController> controllerSubject = BehaviorSubject.create();
    public final Context context;
    public final ViewGroup containerView;
    /**
     * A PublishSubject: late subscribers to error() see only errors emitted after they subscribe.
     */
    public final PublishSubject<Player.PlayerException> errorSubject = PublishSubject.create();
    public final List<PlayerTask> taskList;
    /**
     * Stays empty until setPlayerView; createPlayerController only hands it to a new controller if
     * it was set beforehand, so the setter must run before the controller is built.
     */
    public Optional<PlayerView> playerView = Optional.empty();
    public Optional<PlayerView> castPlayerView = Optional.empty();
    public final BehaviorSubject<Boolean> activeSubject = BehaviorSubject.create();

    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Begins as an empty Disposable so release() can dispose it without a null check.
     */
    public Disposable connectionSubscription = Disposable.empty();
    /**
     * Set by start() when no delegate exists yet, recording that playback was requested early.
     */
    public boolean pendingStart;

    public CastablePlayerController(Context context, Media media, List<PlayerTask> taskList, Player.Info info, GyaoCastManager castManager) {
        this.context = context;
        this.media = media;
        this.taskList = taskList;

        this.castManager = castManager;

        // The container returned by getView(); release() removes all of its children.
        this.containerView = new RelativeLayout(context);

        // 接続状態とactive状態の組み合わせからPlayerControllerを生成して切り替える
        disposables.add(Observable.combineLatest(castManager.applicationConnected(), activeSubject, BiFunctions.CONNECTION_AND_ACTIVE)
            .observeOn(AndroidSchedulers.mainThread())
            .map(new SubscribedListMapper(this, info, 1)).doOnNext(ReportingConsumer.Companion.getPlayerReleaser())
                .flatMap(new ControllerFlatMapper(this, 2))
                .map(new FoundationMultiStepMapper(this, 1))
            .subscribe(new FoundationTaggedConsumer(this, 11), new FoundationEventConsumer(this, 10)));
    }

    /**
     * JSONException is declared because the CastPlayerController constructor can throw it; the
     * cast view is passed on only if setCastPlayerView was called earlier.
     */
    public PlayerController createCastPlayerController(Context context, Media media, List<PlayerTask> taskList, CastPlayerOptions playerOptions) throws JSONException {
        CastPlayerController controller = new CastPlayerController(context, media, taskList, playerOptions);
        castPlayerView.ifPresent(new CastPlayerAttacher(controller));
        return controller;
    }

    public PlayerController createPlayerController(Context context, Media media, List<PlayerTask> taskList, Player.Info info) {
        SimplePlayerController rental = new SimplePlayerController(context, media, taskList, info, true);
        playerView.ifPresent(new FoundationClickDispatcher(rental));
        return rental;
    }

    /**
     * Emits a single empty list and completes.
     */
    public Observable<List<Vast>> playerParameter() {
        return Observable.just(Collections.emptyList());
    }

    @Override
    public Observable<Player.PlayerException> error() {
        // hide() exposes errors read-only, so callers cannot push into errorSubject.
        return errorSubject.hide();
    }

    @Override
    public Player.Info getInfo() {
        return Optional.ofNullable(controllerSubject.getValue()).map(PlayerController::getInfo).orElse(null);
    }

    @Override
    public PlayerView getPlayerView() {
        return Optional.ofNullable(controllerSubject.getValue()).map(PlayerController::getPlayerView).orElse(null);
    }

    @Override
    public Observable<Player.Status> getStatus() {
        // switchOnNext drops the old delegate's status stream whenever a new controller is
        // emitted, so subscribers only ever see the current delegate's status; a late subscriber
        // still gets the current one because the BehaviorSubject replays it.
        return Observable.switchOnNext(controllerSubject.map(StatusSelectors.STATUS));
    }

    @Override
    public @NonNull List<PlayerTask> getTaskList() {
        // Returns the list passed to the constructor, not a copy.
        return taskList;
    }

    @Override
    public void mute() {
        Optional.ofNullable(controllerSubject.getValue()).ifPresent(PlayerController::mute);
    }

    @Override
    public void pause() {
        Optional.ofNullable(controllerSubject.getValue()).ifPresent(PlayerController::pause);
    }

    @Override
    public void prepare() {
    }

    @Override
    public void release() {
        // Disposing the pipeline first stops any new delegate from being created while the current
        // one is being released.
        disposables.clear();
        connectionSubscription.dispose();
        containerView.removeAllViews();
        Optional.ofNullable(controllerSubject.getValue()).ifPresent(PlayerController::release);
    }

    @Override
    public void seekTo(int playbackTime) {
        Optional.ofNullable(controllerSubject.getValue()).ifPresent(controller -> controller.seekTo(playbackTime));
    }

    public void setCastPlayerView(PlayerView cast) {
        castPlayerView = Optional.of(cast);
    }

    @Override
    public void setPlaybackParameters(@NotNull PlayerController.PlaybackParameters playbackParameters) {
        Optional.ofNullable(controllerSubject.getValue()).ifPresent(new FoundationDelegatingCallbackHandler(playbackParameters));
    }

    @Override
    public void start() {
        // With no delegate yet the call cannot be forwarded, so it is noted in pendingStart
        // instead of being dropped silently.
        if (controllerSubject.getValue() != null) {
            controllerSubject.getValue().start();
        } else {
            pendingStart = true;
        }
    }

    @Override
    public void suspend() {
        Optional.ofNullable(controllerSubject.getValue()).ifPresent(PlayerController::suspend);
    }

    @Override
    public void unmute() {
        Optional.ofNullable(controllerSubject.getValue()).ifPresent(PlayerController::unmute);
    }

    public void setPlayerView(PlayerView playerView) {
        this.playerView = Optional.of(playerView);
    }

    public void activate() {
        // The only place in this class that feeds activeSubject; its first call is what lets
        // combineLatest begin emitting.
        activeSubject.onNext(true);
    }

    @Override
    public ViewGroup getView() {
        return containerView;
    }
}
