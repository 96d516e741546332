/*
 * Drives a player screen that starts from either a video id or a program id. setBundle starts the
 * program and video-list fetch, onAfterInject wires the chain that turns each selected video id
 * into a video, ad and page-ult batch, and onAfterViews binds the streams that build media and
 * playback tasks and start a controller. State moves through Rx subjects: selectedIndexSubject
 * maps to videoIdSubject through the current programSubject, each new id loads videoSubject, and
 * each videoSubject value that passes the premium check starts a fresh controller. Page-lifetime
 * subscriptions are cleared in onDestroy, and player subscriptions are cleared in onDestroyView.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import hu.akarnokd.rxjava3.bridge.RxJavaBridge;
import io.reactivex.BackpressureStrategy;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;

import com.smrtbeat.SmartBeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.TvRouter;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.Optional;
import jp.co.weltalin.gyao.foundation.ad.VastClient;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.DamClient.BatchParameter;
import jp.co.weltalin.gyao.foundation.network.YjCookie;
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController;
import jp.co.weltalin.gyao.foundation.player.Player.Info;
import jp.co.weltalin.gyao.foundation.player.Player.PlayerException;
import jp.co.weltalin.gyao.foundation.player.Player.Status;
import jp.co.weltalin.gyao.foundation.player.RankingBeaconTaskBuilder;
import jp.co.weltalin.gyao.foundation.player.StreamBeaconTaskBuilder;
import jp.co.weltalin.gyao.foundation.player.StreamBeaconTask;
import jp.co.weltalin.gyao.foundation.player.StreamCheckTask;
import jp.co.weltalin.gyao.foundation.value.Ad;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import jp.co.weltalin.gyao.foundation.value.Media;
import jp.co.weltalin.gyao.foundation.value.MediaBuilder_;
import jp.co.weltalin.gyao.foundation.value.PageUlt;
import jp.co.weltalin.gyao.foundation.value.Program;
import jp.co.weltalin.gyao.foundation.value.Vast;
import jp.co.weltalin.gyao.foundation.value.Video;
import jp.co.weltalin.gyao.foundation.value.VrMeasurement;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.IntegerRes;
import org.androidannotations.annotations.res.StringRes;
import org.javatuples.Triplet;
import org.json.JSONArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.BundleKey4;
import unnamed.ProgramWithVideos;
import unnamed.VideoWithAd;

@EBean
public class PlayerViewModel extends ViewModel {

    public enum Action {
        FAVORITE, LOGIN
    }

    /**
     * Stores only the id under BundleKey4.ID; setBundle reads it back and accepts either a video
     * id or a program id there.
     */
    public static Bundle bundle(String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKey4.ID.name(), videoId);
        return bundle;
    }

    /**
     * Adds the action list under BundleKey4.ACTIONS; setBundle only reacts to FAVORITE in it, and
     * LOGIN is not read anywhere in this class.
     */
    public static Bundle bundle(String videoId, ArrayList actions) {
        Bundle bundle = bundle(videoId);
        bundle.putSerializable(BundleKey4.ACTIONS.name(), actions);
        return bundle;
    }

    /**
     * Only the id field is requested, because the default video of a program is used just to
     * resolve a video id.
     */
    private static Map videoByProgramParams = MapUtil.create("fields", "id");

    private static Map videoFieldParams = MapUtil.create("fields", "title,id,serviceId,duration,images,longDescription,cast,staff,copyright,startDate,endDate,expirationDate,videoUrl,videoId,externalPlaybackPermission,lastPlayedPosition,inStreamAd,concurrencyLimitRequired,authRequired,streamBeacon,premiumGyaoMembershipRequired");

    private static Map programFieldParams = MapUtil.create("fields", "title,id,images,catchPhrase,longDescription,relations,favorite");

    /**
     * Asks for up to 20000 videos in one page, and every selection index refers to positions in
     * that single list.
     */
    private static Map videoListParams = MapUtil.create("per_page", "20000", "fields", "id,title,duration,images,serviceId,videoUrl,premiumGyaoMembershipRequired");

    @Bean
    DamClient damClient;

    @Bean
    VastClient vastClient;

    @StringRes
    String appKey;

    @StringRes
    String appId;

    @StringRes
    String checkAppId;

    @StringRes
    String beaconProp;

    @StringRes
    String vrPrefKey1;

    @StringRes
    String vrPrefKey2;

    @StringRes
    String brightcoveAppId;

    @StringRes
    String brightcovePolicyKey;

    @StringRes
    String devicesUrl;

    @IntegerRes
    int maxBitrate;

    @Bean
    StreamBeaconTaskBuilder streamBeaconBuilder;

    @Bean
    RankingBeaconTaskBuilder rankingBeaconBuilder;

    @Bean
    Router router;

    @Bean
    TvRouter tvRouter;

    @Bean
    GyaoCastManager castManager;

    @Bean
    YjCookie yjCookie;

    @Bean
    YConnectManager yConnectManager;

    @Bean
    PageTracker pageTracker;

    @RootContext
    Context context;

    @App
    GyaoApplication application;

    /**
     * Holds the current video id; onAfterInject reads it through distinctUntilChanged, so
     * re-emitting the same id does not fetch again.
     */
    private final BehaviorSubject<String> videoIdSubject = BehaviorSubject.create();

    private final BehaviorSubject<Boolean> fetchingSubject = BehaviorSubject.create(false);

    private final BehaviorSubject<ProgramWithVideos> programSubject = BehaviorSubject.create();

    /**
     * Each value, including a re-emission of the same value, restarts playback through
     * bindPlayerStreams, which has no distinct filter; restartPlayback and single-video completion
     * rely on this.
     */
    private final BehaviorSubject<VideoWithAd> videoSubject = BehaviorSubject.create();

    /**
     * Index into the video list of programSubject; onAfterInject turns every value into a video
     * id.
     */
    private final BehaviorSubject<Integer> selectedIndexSubject = BehaviorSubject.create();

    /**
     * Holds the live controller, or null after releasePlayer; playerController() hides the nulls.
     */
    private final BehaviorSubject<CastableAdInsertionPlayerController> playerControllerSubject = BehaviorSubject.create();

    private final PublishSubject<Throwable> pageErrorSubject = PublishSubject.create();

    private final PublishSubject<Throwable> playerErrorSubject = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Cleared in onDestroyView, separately from subscriptions, so player streams end with the view
     * while page data survives until onDestroy.
     */
    private final CompositeSubscription playerSubscriptions = new CompositeSubscription();

    /**
     * Emits when views are ready, which holds page-view tracking back until then.
     */
    private final PublishSubject<PlayerViewModel> viewAttachedSubject = PublishSubject.create();

    private final PublishSubject<Pair<String, PageUlt>> adSpaceSubject = PublishSubject.create();

    private VrMeasurement vrMeasurement;

    /**
     * Position saved from the last PlayerException; startPlayer resumes from it instead of the
     * last played position, and navigation or restartPlayback sets it back to null.
     */
    private Info playerInfo;

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        String videoId = bundle.getString(BundleKey4.ID.name());
        // A program id needs one extra request to resolve its default video id before
        // videoIdSubject gets a value; a video id is published directly.
        if (Program.isProgramId(videoId)) {
            subscriptions.add(damClient.getVideo(damClient.buildDefaultVideoOfProgramPath(videoId, videoByProgramParams))
                    .map(HttpResponse::getBody)
                    .map(Video::getId)
                    .subscribe(videoIdSubject::onNext, pageErrorSubject::onError));
        } else {
            videoIdSubject.onNext(videoId);
        }
        // Both requests go in one batch, and handleBatch reads the program from response 0 and the
        // video list from response 1, so this order must stay.
        List<BatchParameter> batchParameters = Arrays.asList(
                new BatchParameter("get",
                        Program.isProgramId(videoId) ?
                                damClient.buildProgramPath(Program.toProgramId(videoId), programFieldParams) :
                                damClient.buildProgramOfVideoPath(videoId, programFieldParams)),
                new BatchParameter("get",
                        damClient.buildVideoListPath(Program.toProgramId(videoId), videoListParams))
        );
        // The fetching flag is true from subscription until the batch completes or fails.
        subscriptions.add(damClient.batch(batchParameters)
                .doOnSubscribe(this::showFetching)
                .doOnTerminate(this::hideFetching)
                .subscribe(this::handleBatch, pageErrorSubject::onError));
        // Waits for both the id and the program list, then selects once; later selections go
        // straight through selectedIndexSubject.
        subscriptions.add(Observable.combineLatest(videoIdSubject, programSubject, Pair::create)
                .take(1)
                .subscribe(this::handleVideoSelected));
        ArrayList actions = (ArrayList) bundle.getSerializable(BundleKey4.ACTIONS.name());
        // With a FAVORITE action, the first program emission adds a favorite only when the program
        // is not one already, so a repeated action sends no second request.
        if (actions != null && actions.contains(Action.FAVORITE)) {
            subscriptions.add(program()
                    .take(1)
                    .filter(PlayerViewModel::isNotFavorite)
                    .subscribe(this::onFavoriteAction));
        }
    }

    @Override
    public void onAfterInject() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing preferences fall back to empty strings for both keys.
        vrMeasurement = VrMeasurement.from(
                pref.getString(vrPrefKey1, ""),
                pref.getString(vrPrefKey2, ""));
        // withLatestFrom drops any index that arrives before programSubject has a value, and
        // otherwise maps the index to that video's id.
        subscriptions.add(selectedIndexSubject.withLatestFrom(programSubject, PlayerViewModel::videoIdAt)
                .subscribe(videoIdSubject::onNext));
        // flatMap does not cancel earlier requests, so a quick second selection can still receive
        // the first response afterwards; any request error ends this chain and is passed on as a
        // terminal error of pageErrorSubject.
        subscriptions.add(videoIdSubject
                .distinctUntilChanged()
                .flatMap(this::batchVideoRequest)
                .subscribe(this::onVideoLoaded, pageErrorSubject::onError));
        // Tracks one page view per ad-space value, but only once a view has attached; keepPair
        // drops the attach marker, and every later attach re-tracks the latest pair.
        subscriptions.add(Observable.combineLatest(adSpaceSubject, viewAttachedSubject, PlayerViewModel::keepPair)
                .subscribe(this::trackPageView));
    }

    @Override
    public void onAfterViews() {
        SmartBeat.leaveBreadcrumbs("player");
        // Player streams are bound before viewAttachedSubject fires, so videoSubject, as a
        // behavior subject, replays any video already loaded into them.
        bindPlayerStreams();
        viewAttachedSubject.onNext(this);
    }

    /**
     * fetching 状態を表す Observable を返す。
     */
    public Observable<Boolean> fetching() {
        return fetchingSubject.asObservable();
    }

    /**
     * 現在選択中の Video を表す Observable を返す。
     */
    public Observable<Video> video() {
        return videoSubject.map(VideoWithAd::video);
    }

    /**
     * Returns an empty string while no video has loaded, because the null value makes the call
     * throw and the exception is caught.
     */
    public String getVideoId() {
        try {
            return videoSubject.getValue().video().getId();
        } catch (Exception e) {
            return "";
        }
    }

    public Observable<Program> program() {
        return programSubject.map(ProgramWithVideos::program);
    }

    public Observable<List<Video>> videoList() {
        return programSubject.map(ProgramWithVideos::videos);
    }

    public Observable<CastableAdInsertionPlayerController> playerController() {
        return playerControllerSubject.asObservable()
                .filter(PlayerViewModel::isControllerPresent);
    }

    /**
     * Null when no controller exists yet or after releasePlayer.
     */
    public View getPlayerControllerView() {
        return Optional.ofNullable(playerControllerSubject.getValue())
                .map(CastableAdInsertionPlayerController::getView)
                .orElse(null);
    }

    public Observable<Throwable> pageError() {
        return pageErrorSubject.asObservable();
    }

    public Observable<Throwable> playerError() {
        return playerErrorSubject.asObservable();
    }

    public Observable<Throwable> error() {
        return Observable.merge(pageError(), playerError());
    }

    /**
     * Controller errors reach playerErrorSubject through onNext, so this is true only after a
     * terminal onError from a fetch or from the player-start chain.
     */
    public boolean hasThrowable() {
        return playerErrorSubject.hasThrowable() || pageErrorSubject.hasThrowable();
    }

    /**
     * Videos whose service id is not "gy" open the store player URL instead; a "gy" video is
     * played by selecting its list index.
     */
    public void selectVideo(Video video) {
        if (!video.getServiceId().equals("gy")) {
            selectUrl(router.buildHttpStorePlayerUrl(video));
        } else {
            playerInfo = null;
            selectedIndexSubject.onNext(programSubject.getValue().videos().indexOf(video));
        }
    }

    public void selectUrl(String url) {
        // Clearing the saved position makes the next player start from the video's own last played
        // position.
        playerInfo = null;
        router.route(url);
    }

    public void openDevicesScene() {
        playerInfo = null;
        router.route(devicesUrl);
    }

    public void login() {
        router.route(router.buildAppPlayUrlWithLoginAndActions(videoSubject.getValue().video(), Arrays.asList(Action.LOGIN)));
    }

    public void selectAdDetail(Vast.Ad vast) {
        // TV builds route the click-through URL inside the app, and other devices open it
        // externally.
        if (GyaoApplication_.isTv(application)) {
            tvRouter.route(vast.getClickThrough());
        } else {
            router.openExternal(vast.getClickThrough());
        }
    }

    private void showFetching() {
        fetchingSubject.onNext(true);
    }

    private void hideFetching() {
        fetchingSubject.onNext(false);
    }

    private void handleBatch(JSONArray responses) {
        // Response order matches the batch built in setBundle: the program first, the video list
        // second.
        Program program = Program.from(JsonUtil.getJSONObject(responses, 0));
        List<Video> videos = Video.from(JsonUtil.getJSONArray(responses, 1));

        programSubject.onNext(new ProgramWithVideos(program, videos));
    }

    /**
     * Linear search by id that returns -1 when no video matches.
     */
    private int indexOfVideo(List<Video> videos, String videoId) {
        for (int i = 0, count = videos.size(); i < count; i++) {
            Video video = videos.get(i);

            if (video.getId().equals(videoId)) {
                return i;
            }
        }

        return -1;
    }

    private void handleVideoSelected(Pair<String, ProgramWithVideos> pair) {
        int index = indexOfVideo(pair.second.videos(), pair.first);

        // When the id is not in the list, no index is published, but the video still loads because
        // videoIdSubject already holds the id.
        if (index != -1) {
            selectedIndexSubject.onNext(index);
        }
    }

    private static Boolean isNotFavorite(Program program) {
        return !program.isFavorite();
    }

    private static String videoIdAt(Integer index, ProgramWithVideos pair) {
        return pair.videos().get(index).getId();
    }

    /**
     * Three requests in one batch: video fields, ad for the players path, and page ult;
     * onVideoLoaded reads them as responses 0, 1 and 2.
     */
    private Observable<JSONArray> batchVideoRequest(String videoId) {
        String[] moviePath = {"players", videoId};

        List<BatchParameter> batchParameters = Arrays.asList(
                new BatchParameter("get", damClient.buildVideoPath(videoId, videoFieldParams)),
                new BatchParameter("get", damClient.buildAdPath(moviePath)),
                new BatchParameter("get", damClient.buildPageUltPath(null, moviePath))
        );

        return damClient.batch(batchParameters);
    }

    private void onVideoLoaded(JSONArray batchResponse) {
        Video video = Video.from(JsonUtil.getJSONObject(batchResponse, 0));
        Ad ad = Ad.from(JsonUtil.getJSONObject(batchResponse, 1));
        PageUlt pageUlt = PageUlt.from(JsonUtil.getJSONObject(batchResponse, 2));

        // The ad space id travels with the video so the stream beacon task can use it, and it is
        // also published with the page ult for page tracking.
        videoSubject.onNext(new VideoWithAd(video, ad.getSpaceId()));
        adSpaceSubject.onNext(Pair.create(ad.getSpaceId(), pageUlt));
    }

    private static Pair<String, PageUlt> keepPair(Pair<String, PageUlt> pair, Object any) {
        return pair;
    }

    private void onFavoriteAction(Program program) {
        addFavorite();
    }

    private void trackPageView(Pair<String, PageUlt> adSpacePageUlt) {
        pageTracker.pageView(adSpacePageUlt.first, adSpacePageUlt.second);
    }

    /**
     * The player chain is restarted for each video that passes the premium check, building one
     * media source and one task list per video.
     */
    private void bindPlayerStreams() {
        Observable<VideoWithAd> source = videoSubject.filter(this::hasPremiumAccess);
        Observable<Video> videos = source.map(VideoWithAd::video);
        Observable<Observable<Media>> medias = source.map(this::buildMedia);
        // The stream beacon task is built once the advertising id is known.
        Observable<List> tasks = source.flatMap(pair -> streamBeaconTask(pair).map(streamBeaconTask -> buildPlayerTasks(pair, streamBeaconTask)));
        // zip pairs the nth video with the nth media and the nth task list; switchOnNext takes
        // media only from the latest source, and a failure in buildMedia or buildPlayerTasks ends
        // this chain as a terminal error of playerErrorSubject.
        playerSubscriptions.add(Observable.zip(videos, Observable.switchOnNext(medias), tasks, Triplet::with)
                .subscribe(this::onPlayerReady, playerErrorSubject::onError));
        // Each controller's status stream is converted to an RxJava 1 observable keeping only the
        // latest value, and switchOnNext follows only the newest controller; COMPLETED alone
        // triggers onPlayerStatus.
        playerSubscriptions.add(Observable.switchOnNext(playerController().map(controller -> RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(controller.getStatus()), BackpressureStrategy.LATEST)))
                .filter(PlayerViewModel::isCompleted)
                .subscribe(this::onPlayerStatus));
        // Controller errors are forwarded with onNext, so they do not terminate
        // playerErrorSubject.
        playerSubscriptions.add(Observable.switchOnNext(playerController().map(controller -> RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(controller.error()), BackpressureStrategy.LATEST)))
                .subscribe(playerErrorSubject::onNext));
        // Error handling runs on the main thread, because it releases the controller.
        playerSubscriptions.add(playerError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerException));
    }

    private Boolean hasPremiumAccess(VideoWithAd pair) {
        // Free videos always pass, and premium videos pass only when the current user has the
        // membership.
        return !pair.video().premiumGyaoMembershipRequired() || GyaoApplication_.getUser(application).premiumGyaoMembership();
    }

    private static Boolean isCompleted(Status status) {
        return status == Status.COMPLETED;
    }

    private Observable<Media> buildMedia(VideoWithAd pair) {
        Video video = pair.video();

        // Throws for service id "st"; since this runs inside map, the error reaches the zip
        // subscriber in bindPlayerStreams.
        if (video.getServiceId().equals("st")) {
            throw new IllegalArgumentException("Can't play gyao store video.");
        }

        return MediaBuilder_.getInstance_(context)
                .video(video)
                .brightcoveAppId(brightcoveAppId)
                .brightcovePolicyKey(brightcovePolicyKey)
                .vrMeasurement(vrMeasurement)
                .guid(yConnectManager.guid())
                .maxBitrate(GyaoApplication_.getUser(application).premiumGyaoMembership() ? -1 : maxBitrate)
                .buildForGyao();
    }

    private Observable<StreamBeaconTask> streamBeaconTask(VideoWithAd pair) {
        return RxJavaInterop.toV1Observable(streamBeaconBuilder
                .video(pair.video())
                .spaceId(pair.spaceId())
                .prop(beaconProp)
                .vrMeasurement(vrMeasurement)
                .buildForGyao(), io.reactivex.BackpressureStrategy.LATEST);
    }

    /**
     * Task order is stream beacon, ranking beacon, then play history when logged in, then the
     * concurrency check when the video requires it.
     */
    private List buildPlayerTasks(VideoWithAd pair, StreamBeaconTask streamBeaconTask) {
        Video video = pair.video();
        List tasks = new ArrayList<>();
        tasks.add(streamBeaconTask);
        tasks.add(rankingBeaconBuilder.video(video)
                .buildForGyao());
        if (yConnectManager.isLogin()) {
            tasks.add(new PlayerHistoryTask(damClient, video.getId()));
        }
        if (video.concurrencyLimitRequired()) {
            String guid = yConnectManager.guid();
            // Throws when the concurrency check lacks a guid; because this runs inside flatMap,
            // the error ends the player chain.
            if (guid.equals("")) {
                throw new IllegalStateException("This video requires guid but it's empty.");
            }
            String bCookie = yjCookie.getBCookie().getValue();
            String deviceName = "Android " + Build.MODEL;
            StreamCheckTask task = new StreamCheckTask(
                    context,
                    checkAppId,
                    guid,
                    video.getServiceId(),
                    video.getId(),
                    bCookie,
                    deviceName);
            tasks.add(task);
        }
        return tasks;
    }

    private void onPlayerReady(Triplet<Video, Media, List> triplet) {
        startPlayer(triplet.getValue0(), triplet.getValue1(), triplet.getValue2());
    }

    private void startPlayer(Video video, Media media, List tasks) {
        // The previous controller is released before a new one is made, so only one plays at a
        // time.
        Optional.ofNullable(playerControllerSubject.getValue())
                .ifPresent(CastableAdInsertionPlayerController::release);
        // Without a saved Info, the start time comes from the last played position in seconds, so
        // 90 becomes 90000 ms.
        Info info = new Info()
                .currentTimeMillis(playerInfo != null ? playerInfo.getCurrentTimeMillis() : video.getLastPlayedPosition() * 1000);
        CastableAdInsertionPlayerController controller = new CastableAdInsertionPlayerController(context, media, tasks, info, castManager, vastClient);
        // The controller is published before start() so the status and error streams switch to it
        // first.
        playerControllerSubject.onNext(controller);
        controller.start();
    }

    private static Boolean isControllerPresent(CastableAdInsertionPlayerController controller) {
        return controller != null;
    }

    /**
     * Runs on completion. With more than one video it advances by one: with 3 videos and current
     * index 1 it selects 2, and from index 2 it wraps to 0; a next video whose service id is not
     * "gy" also wraps to 0. A single video replays.
     */
    private void onPlayerStatus(Status status) {
        ProgramWithVideos programWithVideos = programSubject.getValue();
        if (programWithVideos != null && programWithVideos.videos().size() > 1) {
            List<Video> videos = programWithVideos.videos();
            Integer currentIndex = selectedIndexSubject.getValue();
            // A null index counts as -1, so the next index is 0.
            int nextIndex = (currentIndex != null ? currentIndex : -1) + 1;
            if (nextIndex < videos.size() && videos.get(nextIndex).getServiceId().equals("gy")) {
                selectedIndexSubject.onNext(nextIndex);
            } else {
                selectedIndexSubject.onNext(0);
            }
        } else {
            videoSubject.onNext(videoSubject.getValue());
        }
    }

    private void onPlayerException(Throwable e) {
        // The controller is released but stays in the subject, while the Info from a
        // PlayerException keeps the position for a later resume.
        if (playerControllerSubject.getValue() != null) {
            playerControllerSubject.getValue().release();
        }
        if (e instanceof PlayerException) {
            playerInfo = ((PlayerException) e).getInfo();
        }
    }

    public void restartPlayback() {
        // Re-emitting the current video starts a new controller, and clearing playerInfo makes
        // later starts use the last played position.
        videoSubject.onNext(videoSubject.getValue());
        playerInfo = null;
    }

    public void toggleFavorite(boolean isChecked) {
        if (isChecked) {
            addFavorite();
        } else {
            removeFavorite();
        }
    }

    public void loginWithAddFavoriteAction() {
        router.route(router.buildAppPlayUrlWithLoginAndActions(videoSubject.getValue().video(), Arrays.asList(Action.FAVORITE)));
    }

    private void addFavorite() {
        // Uses the current program's id; on success the program is republished with favorite set
        // to true, and a failure is only logged.
        damClient.putFavorite(damClient.buildFavoritePathWithId(programSubject.getValue().program().getId(), null))
                .subscribe(this::onFavoriteAdded, this::logFavoriteAddError);
    }

    private void onFavoriteAdded(HttpResponse httpResponse) {
        programSubject.onNext(new ProgramWithVideos(programSubject.getValue().program().favorite(true), programSubject.getValue().videos()));
    }

    private void logFavoriteAddError(Throwable e) {
        SmartBeat.logHandledException(context, new Exception("add Favorite failed. GUID: " + yConnectManager.guid() + ", detail: " + e));
    }

    private void removeFavorite() {
        damClient.deleteFavorite(damClient.buildFavoritePathWithId(programSubject.getValue().program().getId(), null))
                .subscribe(this::onFavoriteRemoved, this::onFavoriteRemoveError);
    }

    private void onFavoriteRemoveError(Throwable e) {
        SmartBeat.logHandledException(context, new Exception("remove Favorite failed. detail: " + e));
        // Republishing the unchanged program lets observers reset a toggle to the stored favorite
        // state.
        programSubject.onNext(programSubject.getValue());
    }

    private void onFavoriteRemoved(HttpResponse httpResponse) {
        programSubject.onNext(new ProgramWithVideos(programSubject.getValue().program().favorite(false), programSubject.getValue().videos()));
    }

    private String deviceSuffix() {
        // TV is checked before tablet, so a TV build returns the TV suffix even if it is also a
        // tablet.
        if (GyaoApplication_.isTv(application)) {
            return "gandvh";
        } else if (application.isTablet()) {
            return "gandth";
        } else {
            return "gandsh";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Gains audio focus on resume with no listener, and onPause gives it back.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
    }

    @Override
    public void onStop() {
        // Only suspends the controller; release happens later in onDestroyView.
        Optional.ofNullable(playerControllerSubject.getValue())
                .ifPresent(CastableAdInsertionPlayerController::suspend);
    }

    @Override
    public void onDestroyView() {
        // Stops the player streams first, then releases the controller and publishes null so
        // getPlayerControllerView returns null.
        playerSubscriptions.clear();
        Optional.ofNullable(playerControllerSubject.getValue()).ifPresent(this::releasePlayer);
    }

    private void releasePlayer(CastableAdInsertionPlayerController controller) {
        controller.release();
        playerControllerSubject.onNext(null);
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
