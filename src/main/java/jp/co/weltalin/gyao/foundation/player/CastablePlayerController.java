/*
 * Shows one inner PlayerController at a time inside its own RelativeLayout and replaces it with a
 * local or cast controller as the cast connection changes. The constructor wires an Rx pipeline in
 * which each combined emission of the connection flag and the active flag is handled on the main
 * thread. Each such emission takes the current controller, releases it, fetches extra player
 * parameters, builds the replacement and installs it through switchPlayer. playerSubject holds the
 * installed controller, so the playback commands and getters forward to it and getStatus follows
 * it. Nothing is built until the connection observable has emitted and activate has been called.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import jp.co.weltalin.gyao.foundation.Optional;
import jp.co.weltalin.gyao.foundation.RxUtil;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.value.Media;

import org.javatuples.Triplet;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CastablePlayerController implements PlayerController {
    protected final Media media;
    private final Context context;
    private final List relatedVideos;
    private final GyaoCastManager castManager;
    private final ViewGroup view;
    private Subscription playerSubscription;
    /**
     * Set when start arrives before any controller exists; switchPlayer consumes it by starting
     * the next controller it installs.
     */
    private boolean startPending;

    /**
     * The installed controller, empty until the first switchPlayer; until then the getters return
     * null and the commands do nothing.
     */
    private final BehaviorSubject<PlayerController> playerSubject = BehaviorSubject.create();
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();

    /**
     * Views handed to newly built local and cast controllers; a setter affects only controllers
     * built after it runs.
     */
    protected Optional<PlayerView> playerView = Optional.empty();
    protected Optional<PlayerView> castPlayerView = Optional.empty();

    private final BehaviorSubject<Boolean> activeSubject = BehaviorSubject.create();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public CastablePlayerController(Context context, Media media, List relatedVideos, Player$Info baseInfo, GyaoCastManager castManager) {
        this.context = context;
        this.media = media;
        this.relatedVideos = relatedVideos;
        this.castManager = castManager;

        this.view = new RelativeLayout(context);

        subscribeToPlayers(baseInfo);
    }

    @Override
    public ViewGroup getView() {
        return view;
    }

    public void setPlayerView(PlayerView playerView) {
        this.playerView = Optional.of(playerView);
    }

    public void setCastPlayerView(PlayerView castPlayerView) {
        this.castPlayerView = Optional.of(castPlayerView);
    }

    @Override
    public PlayerView getPlayerView() {
        return Optional.ofNullable(playerSubject.getValue()).map(PlayerController::getPlayerView).orElse(null);
    }

    @Override
    public Player$Info getInfo() {
        return Optional.ofNullable(playerSubject.getValue()).map(PlayerController::getInfo).orElse(null);
    }

    @Override
    public Observable<Player$Status> getStatus() {
        // switchOnNext drops the old controller's status stream once a new controller is
        // published, so subscribers see status only from the installed one and nothing before the
        // first install.
        return Observable.switchOnNext(
                playerSubject.map(PlayerController::getStatus)
        );
    }

    @Override
    public Observable<Throwable> error() {
        return errorSubject.asObservable();
    }

    /**
     * The combiner keeps only the connection flag; the active flag counts only because
     * combineLatest waits for it to emit once, and each later activate re-emits the current
     * connection flag and so rebuilds the player.
     */
    private static Boolean firstFlag(Boolean first, Boolean second) {
        return first;
    }

    void subscribeToPlayers(Player$Info baseInfo) {
        // Example: the connection flag turns true while a local controller plays; withLatestFrom
        // pairs it with that controller, createTriplet takes its Info, applyTripletView releases
        // it, and createPlayer builds a cast controller from that Info plus the parameter JSON.
        // The startWith null lets the first emission find no old controller and use baseInfo. An
        // error in any step goes to emitError and ends this subscription, after which connection
        // changes no longer rebuild the player.
        subscriptions.add(
                Observable.combineLatest(
                        castManager.applicationConnected(),
                        activeSubject,
                        CastablePlayerController::firstFlag
                ).observeOn(
                        AndroidSchedulers.mainThread()
                ).withLatestFrom(
                        playerSubject.startWith((PlayerController) null),
                        (connected, playerController) -> createTriplet(baseInfo, connected, playerController)
                ).doOnNext(
                        CastablePlayerController::applyTripletView
                ).flatMap(
                        this::mapPlayerParameter
                ).map(
                        RxUtil.uncheckedFunc(this::createPlayer)
                ).subscribe(
                        this::switchPlayer,
                        this::emitError
                )
        );
    }

    /**
     * Carries the connection flag, the old controller if any, and the starting Info, which is the
     * old controller's current Info when one exists and baseInfo otherwise.
     */
    private static Triplet<Boolean, Optional<PlayerController>, Player$Info> createTriplet(Player$Info baseInfo, Boolean connected, PlayerController playerController) {
        return Triplet.with(
                connected,
                Optional.ofNullable(playerController),
                playerController != null ? playerController.getInfo() : baseInfo
        );
    }

    /**
     * Releases the outgoing controller before its replacement is built; playerSubject still points
     * at it until switchPlayer publishes the new one.
     */
    private static void applyTripletView(Triplet<Boolean, Optional<PlayerController>, Player$Info> triplet) {
        triplet.getValue1().ifPresent(PlayerController::release);
    }

    private static Triplet<Boolean, Player$Info, JSONObject> mergeJsonParameters(Triplet<Boolean, Optional<PlayerController>, Player$Info> triplet, JSONObject additionalParams) {
        return Triplet.with(triplet.getValue0(), triplet.getValue2(), additionalParams);
    }

    /**
     * flatMap lets a subclass's playerParameter emit later or several times; each emitted value
     * builds one player.
     */
    private Observable<Triplet<Boolean, Player$Info, JSONObject>> mapPlayerParameter(final Triplet<Boolean, Optional<PlayerController>, Player$Info> triplet) {
        return playerParameter().map(parameter -> mergeJsonParameters(triplet, parameter));
    }

    /**
     * A true flag builds a cast controller with the parameter JSON; a false flag builds a local
     * one and ignores the JSON.
     */
    private PlayerController createPlayer(Triplet<Boolean, Player$Info, JSONObject> triplet) {
        return triplet.getValue0()
                ? createCastPlayerController(context, media, relatedVideos, triplet.getValue1(), triplet.getValue2())
                : createPlayerController(context, media, relatedVideos, triplet.getValue1());
    }

    /**
     * Pipeline failures are wrapped in a PlayerException, while errors from inner controllers are
     * forwarded unwrapped by switchPlayer.
     */
    private void emitError(Throwable throwable) {
        errorSubject.onNext(new Player$PlayerException(throwable));
    }

    public void activate() {
        activeSubject.onNext(true);
    }

    protected PlayerController createPlayerController(Context context, Media media, List relatedVideos, Player$Info info) {
        SimplePlayerController simplePlayerController =
                new SimplePlayerController(context, media, relatedVideos, info, true);

        playerView.ifPresent(simplePlayerController::setPlayerView);

        return simplePlayerController;
    }

    protected PlayerController createCastPlayerController(Context context, Media media, List relatedVideos, Player$Info info, JSONObject playerParameter) {
        CastPlayerController castPlayerController =
                new CastPlayerController(context, media, relatedVideos, info, playerParameter);

        castPlayerView.ifPresent(castPlayerController::setPlayerView);

        return castPlayerController;
    }

    /**
     * Emits one null, so cast controllers get null parameters unless a subclass overrides this.
     */
    protected Observable<JSONObject> playerParameter() {
        return Observable.just(null);
    }

    private void switchPlayer(PlayerController playerController) {
        // The container keeps only the new controller's view.
        view.removeAllViews();
        view.addView(playerController.getView());

        // Stops forwarding errors from the replaced controller before subscribing to the new one.
        if (playerSubscription != null) {
            playerSubscription.unsubscribe();
        }
        playerSubscription = playerController.error().subscribe(errorSubject::onNext);

        // A start that arrived with no controller is honoured once, on the new controller, before
        // it is published.
        if (startPending) {
            startPending = false;
            playerController.start();
        }
        playerSubject.onNext(playerController);
    }

    @Override
    public void start() {
        // Before the first install the request is remembered rather than dropped.
        if (playerSubject.getValue() != null) {
            playerSubject.getValue().start();
        } else {
            startPending = true;
        }
    }

    @Override
    public void pause() {
        Optional.ofNullable(playerSubject.getValue()).ifPresent(PlayerController::pause);
    }

    @Override
    public void seekTo(int millis) {
        Optional.ofNullable(playerSubject.getValue()).ifPresent(playerController -> seekPlayer(millis, playerController));
    }

    private static void seekPlayer(int millis, PlayerController playerController) {
        playerController.seekTo(millis);
    }

    @Override
    public void suspend() {
        Optional.ofNullable(playerSubject.getValue()).ifPresent(PlayerController::suspend);
    }

    @Override
    public void mute() {
        Optional.ofNullable(playerSubject.getValue()).ifPresent(PlayerController::mute);
    }

    @Override
    public void unmute() {
        Optional.ofNullable(playerSubject.getValue()).ifPresent(PlayerController::unmute);
    }

    @Override
    public void release() {
        // Clearing the pipeline first means no new controller can be installed after the current
        // one is released below.
        subscriptions.clear();
        if (playerSubscription != null) {
            playerSubscription.unsubscribe();
        }
        view.removeAllViews();
        Optional.ofNullable(playerSubject.getValue()).ifPresent(PlayerController::release);
    }
}
