/*
 * Drives the player screen. On creation it starts the playback, program, watch and video loads,
 * then pairs the program and video results in a mediator. Each successful pair starts the episode,
 * overlay-ad, commerce and zubatoku loads. The screen pushes layout, content type, cast-promotion,
 * list and info-view visibility into RxJava BehaviorSubjects, and combineLatest chains turn these
 * into LiveData for floating ads, overlay-ad visibility and aspect-ratio updates. Most other
 * methods pass user actions on to the loaders, router, navigator or loggers. onCleared releases
 * the loaders, the Rx subscriptions and the forever observer that init registers.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao

import android.app.Application
import android.content.res.Resources
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.google.android.material.snackbar.Snackbar

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.abtest.AbTestRepository
import jp.co.weltalin.gyao.android.app.audiocaption.AudioCaptionRepository
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.cast.CastManager
import jp.co.weltalin.gyao.android.app.config.AppConfig
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
import jp.co.weltalin.gyao.android.app.track.IRPageView
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.app.track.YahooAnalyticsLogger
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.VideoPlayerParameter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoEpisodesLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoOverlayAdLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlaybackLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerCommerceLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerControllerLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerProgramLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerVideoLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerZubatokuLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoWatchLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.RelationWatchData
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoCommerceAndZubatoku
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerController
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideo
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideoOrPromotion
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPageParameter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.RelationItem
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerExceptionLogger
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerShareData
import jp.co.weltalin.gyao.android.app.ui.player.promotion.CastPromotion
import jp.co.weltalin.gyao.android.app.ui.player.promotion.PlayerPromotion
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.IdType
import jp.co.weltalin.gyao.android.core.domain.model.track.VideoUserActionData
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.ExternalPlaybackPermission
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository
import jp.co.weltalin.gyao.foundation.ad.VastClient
import jp.co.weltalin.gyao.foundation.ad.VmapClient
import jp.co.weltalin.gyao.foundation.network.YJCookie
import jp.co.weltalin.gyao.foundation.network.playback.gyao.PlaybackException
import jp.co.weltalin.gyao.foundation.player.ImaPlayerController
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.value.Vast

import org.threeten.bp.OffsetDateTime

import timber.log.Timber

/**
 * Several injected dependencies are kept as fields, and the rest go only into the loggers, loaders
 * and VideoPlayerParameter built below. Property initializers run in declaration order before
 * init, so every loader exists when init calls load on it.
 */
class GyaoPlayerViewModel @Inject constructor(
    gyaoPlayerParams: GyaoPlayerParams,
    app: Application,
    private val networkRepository: NetworkRepository,
    val authManager: AuthManager,
    private val router: Router,
    private val watchSnackbar: FavoriteSnackbar,
    private val castPromotion: CastPromotion,
    private val castManager: CastManager,
    yjCookie: YJCookie,
    pageTrackerFactory: PageTrackerFactory,
    eventTracker: EventTracker,
    adjust: GyaoAdjust,
    videoQualityLineRepository: VideoQualityLineRepository,
    videoQualityRepository: VideoQualityRepository,
    playbackSpeedRepository: PlaybackSpeedRepository,
    audioCaptionRepository: AudioCaptionRepository,
    private val abTestRepository: AbTestRepository,
    private val navigator: Navigator,
    irPageView: IRPageView,
    yahooAnalyticsLogger: YahooAnalyticsLogger,
    appConfig: AppConfig
) : ViewModel() {

    /**
     * Holds the page number last passed to fetchUserReviews and starts at 0; nothing else in this
     * class changes it.
     */
    var currentPageNum = 0
        private set

    /**
     * Every send* method below that logs page views, impressions or events uses this logger;
     * exception logs go through playerExceptionLogger instead.
     */
    private val playerLogger = PlayerLogger(
        eventTracker,
        pageTrackerFactory,
        adjust,
        irPageView,
        yahooAnalyticsLogger
    )
    private val playerExceptionLogger = PlayerExceptionLogger(eventTracker)

    /**
     * Holds the quality, speed and audio-caption settings read from the repositories. It is public
     * so the view can read it, it is passed into controllerLoader, and sendVideoQualityEventLog
     * reads the current line and quality from it.
     */
    val videoPlayerParameter = VideoPlayerParameter(
        app,
        videoQualityLineRepository,
        videoQualityRepository,
        playbackSpeedRepository,
        audioCaptionRepository
    )

    /**
     * Loaded in init; after that, nextPlaybackVideo only asks it for the video that follows the
     * current one.
     */
    private val playbackLoader = GyaoPlaybackLoader(
        gyaoPlayerParams,
        networkRepository
    )

    private val programLoader = GyaoPlayerProgramLoader(
        gyaoPlayerParams,
        networkRepository
    )

    /**
     * Owns the current video id. setNewVideo swaps it, which updates video and, through
     * programVideoData, restarts every load that depends on the pair.
     */
    private val videoLoader = GyaoPlayerVideoLoader(
        gyaoPlayerParams,
        networkRepository
    )

    private val watchLoader = GyaoWatchLoader(
        gyaoPlayerParams,
        networkRepository
    )

    /**
     * Not loaded in init: programVideoObserver loads it once program and video are both ready, and
     * loadNextEpisodes pages it further.
     */
    internal val episodesLoader = GyaoEpisodesLoader(
        app,
        authManager,
        networkRepository
    )

    /**
     * Either loads an ad or clears its data, depending on the layout when programVideoObserver
     * runs.
     */
    internal val overlayAdLoader = GyaoOverlayAdLoader(
        app,
        authManager
    )

    /**
     * Loaded per program with the time taken in programVideoObserver.
     */
    internal val commerceLoader = GyaoPlayerCommerceLoader(
        networkRepository
    )

    internal val zubatokuLoader = GyaoPlayerZubatokuLoader(
        networkRepository
    )

    /**
     * Loaded only when the screen calls loadPlayerController, so playerController stays empty
     * until then; clear and setDisruptedPlayerInfo are also forwarded here.
     */
    private val controllerLoader = GyaoPlayerControllerLoader(
        app,
        authManager,
        yjCookie,
        videoPlayerParameter,
        appConfig
    )

    /**
     * This getter and the ones after it read the loader's property on every access, so they always
     * return what the loader currently exposes.
     */
    val playerController: LiveData<Status<GyaoPlayerController>> get() = controllerLoader.playerController

    val episodesAndAd: LiveData<Pair<GyaoEpisodes, List<YJNativeAdData>>> get() = episodesLoader.episodesAndAd

    val overlayAd: LiveData<List<YJNativeAdData>?> get() = overlayAdLoader.overlayAd

    val pagingEpisodes: LiveData<GyaoEpisodes> get() = episodesLoader.pagingEpisodes

    val program: LiveData<Status<GyaoPlayerProgram>> get() = programLoader.program

    val video: LiveData<Status<GyaoVideoAndPromotion>> get() = videoLoader.video

    val watch: LiveData<Boolean> get() = watchLoader.watch

    val showSnackbar: LiveData<FavoriteSnackbar.Kind?> get() = watchLoader.showSnackbar

    val relationWatch: LiveData<RelationWatchData> get() = watchLoader.relationWatch

    val playerCommerce: LiveData<Status<PlayerBannerItem.PlayerCommerce>> get() = commerceLoader.playerCommerce

    val playerZubatoku: LiveData<Status<PlayerBannerItem.PlayerZubatoku?>> get() = zubatokuLoader.playerZubatoku

    /**
     * An external ad from setNewPlayerExternalAd goes into playerExternalAdSubject. One
     * subscription in init copies it here, and another combines it with layout and content type to
     * fill playerFloatingExternalAdData.
     */
    private val playerExternalAdData = MutableLiveData<PlayerExternalAd>()
    val playerExternalAd: MutableLiveData<PlayerExternalAd> get() = playerExternalAdData
    private val playerExternalAdSubject = PublishSubject.create<PlayerExternalAd>()
    internal var playerFloatingExternalAdData = MediatorLiveData<PlayerExternalAd>()
    /**
     * Each read of this getter wraps the mediator in a new distinct-until-changed LiveData, so an
     * observer should keep the instance it got. Equal values in a row, including repeated nulls,
     * reach that observer only once.
     */
    val playerFloatingExternalAd: LiveData<PlayerExternalAd> get() = Transformations.distinctUntilChanged(playerFloatingExternalAdData)

    /**
     * Both setNewVideo overloads post Unit here before the loader switches video, so the view can
     * react before the new video data arrives.
     */
    private var preparingNextVideoData = MutableLiveData<Unit>()
    val preparingNextVideo: LiveData<Unit> get() = preparingNextVideoData

    // 番組と動画のどちらかが更新されるたびに組み合わせ直す
    private val programVideoData = MediatorLiveData<GyaoProgramAndVideoOrPromotion>().apply {
        // Each side reads the other's current value, which is null until that source first emits.
        // create decides what the pair becomes, and programVideoObserver acts only on a
        // GyaoProgramAndVideo result.
        addSource(program) { value = GyaoProgramAndVideoOrPromotion.create(it, video.value) }
        addSource(video) { value = GyaoProgramAndVideoOrPromotion.create(program.value, it) }
    }
    val programVideo: LiveData<GyaoProgramAndVideoOrPromotion> get() = programVideoData

    /**
     * Runs only once both program and video have loaded successfully. It runs again on every later
     * change of programVideo, so switching video reloads episodes, overlay ads and both banners.
     * The overlay ad loads only in portrait; any other layout clears it.
     */
    private val programVideoObserver = Observer<GyaoProgramAndVideoOrPromotion> { programAndVideo ->
        if (programAndVideo is GyaoProgramAndVideo) {
            episodesLoader.load(programAndVideo)
            // Reads layoutState once, at this moment; a later rotation does not load or clear the
            // overlay ad through this path.
            if (layoutState.value == State.PORT) overlayAdLoader.loadAd(programAndVideo.adPosition)
            else overlayAdLoader.clearAdData()
            // Both banner loads share one timestamp, so commerce and zubatoku are judged against
            // the same instant.
            val now = OffsetDateTime.now()
            commerceLoader.load(programAndVideo.program.programUniId, now)
            zubatokuLoader.load(now)
        }
    }

    /**
     * Each half keeps only a Success payload, and loading or error gives null. For example,
     * commerce Success while zubatoku is still loading gives (commerce, null); a later zubatoku
     * Success recombines with the stored commerce value.
     */
    private val commerceZubatokuData = MediatorLiveData<GyaoCommerceAndZubatoku>().apply {
        addSource(playerCommerce) { value = GyaoCommerceAndZubatoku((it as? Status.Success)?.data, (playerZubatoku.value as? Status.Success)?.data) }
        addSource(playerZubatoku) { value = GyaoCommerceAndZubatoku((playerCommerce.value as? Status.Success)?.data, (it as? Status.Success)?.data) }
    }
    val commerceZubatoku: LiveData<GyaoCommerceAndZubatoku> get() = commerceZubatokuData

    /**
     * Posted from the combineLatest chain in init and exposed through shouldShowOverlayAd.
     */
    private var shouldShowOverlayAdData = MediatorLiveData<Boolean>()
    /**
     * A watch value that has not loaded yet counts as false.
     */
    fun isWatch(): Boolean = watch.value ?: false

    /**
     * Each subject that has a default lets combineLatest in init emit at once. With these defaults
     * the overlay-ad flag starts false, because this one starts false.
     */
    private val isVideoInfoViewedOut = BehaviorSubject.createDefault(false)

    /**
     * The first layout comes from the application's orientation at construction; setPlayerState
     * pushes later changes.
     */
    internal val layoutState = BehaviorSubject.createDefault(if (GyaoApplication.get(app).isLandscape) State.LAND else State.PORT)
    private val isCastPromotionDisplayed = BehaviorSubject.createDefault(false)
    /**
     * Defaults to true, so until the list reports otherwise, the cast-or-last-item part of the
     * overlay condition is met.
     */
    private val isLastListItemDisplayed = BehaviorSubject.createDefault(true)

    /**
     * Set by setContentType. AD content hides the overlay ad and makes the external ad float.
     */
    private val contentType = BehaviorSubject.createDefault(ContentType.UNKNOWN)

    /**
     * Has no default, so the aspect-ratio chain in init stays silent until setPlayerPrepared is
     * first called.
     */
    private val playerPrepared = BehaviorSubject.create<Unit>()
    private val shouldUpdateAspectRatioData = MutableLiveData<Unit>()
    val shouldUpdateAspectRatio: LiveData<Unit> get() = shouldUpdateAspectRatioData

    /**
     * Holds the init chains and is cleared last in onCleared, after the loaders and the
     * programVideo observer.
     */
    private var disposables = CompositeDisposable()

    /**
     * Kept apart from disposables for the two cast-promotion subscriptions; it is also cleared in
     * onCleared.
     */
    private val castPromotionDisposables = CompositeDisposable()
    private val castPromotionVisibilityData = MutableLiveData<Boolean>()
    val castPromotionVisibility: MutableLiveData<Boolean> get() = castPromotionVisibilityData

    /**
     * Starts already disposed, so the first ON_START can dispose it with no check.
     */
    private var playerAdErrorDisposable: Disposable = Disposable.disposed()

    init {
        val density = Resources.getSystem().displayMetrics.density

        // These four loads start as soon as the view model is built; episodes, ads and banners
        // wait for programVideoObserver.
        playbackLoader.load()
        programLoader.load()
        watchLoader.load()
        videoLoader.load()

        // ビデオ番組が読み込み終わったら、残りを読み込む
        programVideo.observeForever(programVideoObserver)

        // postValue lets the subject emit from any thread; the LiveData gets the value later on
        // the main thread.
        disposables += playerExternalAdSubject.subscribe { playerExternalAdData.postValue(it) }

        // A PublishSubject has no starting value, so this emits only after the first external ad.
        // With LAND the ad floats for any content type; with PORT it floats only for AD content,
        // and otherwise null is posted.
        disposables += Observables.combineLatest(layoutState, contentType, playerExternalAdSubject)
            .subscribe {
                val isFloating = it.first == State.LAND || ContentType.AD == it.second
                playerFloatingExternalAdData.postValue(if (isFloating) it.third else null)
            }

        // True only when the info view is scrolled out, the layout is portrait, the cast promotion
        // or the last list item is shown, and the content is not an ad. Example: viewed out, PORT,
        // cast false, last item true and UNKNOWN gives true; switching to LAND gives false.
        disposables += Observables.combineLatest(
            isVideoInfoViewedOut, layoutState, isCastPromotionDisplayed, isLastListItemDisplayed, contentType
        ) { isViewedOut, state, isCastDisplayed, isLastItemDisplayed, type ->
            isViewedOut && state == State.PORT && (isCastDisplayed || isLastItemDisplayed) && type != ContentType.AD
        }.subscribe { shouldShowOverlayAdData.postValue(it) }

        // Phones only. The first setPlayerPrepared call, each later one, and each layout change
        // after it post an aspect-ratio update; on tablets nothing is posted.
        if (!GyaoApplication.get(app).isTablet) {
            disposables += Observables.combineLatest(layoutState, playerPrepared) { state, _ -> state }
                .subscribe {
                    shouldUpdateAspectRatioData.postValue(Unit)
                }
        }

        // Mirrors the promotion's visibility into LiveData for the view.
        castPromotion.shouldShowObservable()
            .subscribe { castPromotionVisibilityData.postValue(it) }
            .addTo(castPromotionDisposables)

        // Logs SHOW once, on the first true, and then completes; later showings are not logged.
        castPromotion.shouldShowObservable()
            .filter { it }
            .take(1)
            .subscribe { sendCastCardEventLog(PlayerLogger.CastCardAction.SHOW) }
            .addTo(castPromotionDisposables)
    }

    /**
     * UNKNOWN until setContentType is first called.
     */
    val currentContentType: ContentType get() = contentType.value ?: ContentType.UNKNOWN

    /**
     * Must be called with a loaded pair before playerController emits anything; this class never
     * calls it itself.
     */
    fun loadPlayerController(gyaoProgramAndVideo: GyaoProgramAndVideo) {
        controllerLoader.load(gyaoProgramAndVideo)
    }

    /**
     * Logs first and closes the favorite snackbar, then asks the loader to change the watch state.
     */
    fun updateWatchByUser(programUniId: ProgramUniId, isWatch: Boolean, from: PlayerLogger.From) {
        sendToggleWatchLog(programUniId, isWatch, from)
        watchSnackbar.favoriteSnackbarClosed()
        watchLoader.updateWatchByUser(programUniId, isWatch)
    }

    fun addMediaRouteButton(menu: Menu, id: Int): MenuItem? = castManager.addMediaRouteButton(menu, id)

    fun makeWatchSnackbar(kind: FavoriteSnackbar.Kind, view: View): Snackbar? = watchSnackbar.makeIfNeeded(kind, view, null)

    fun consumeShowSnackbar() {
        watchLoader.consumeShowSnackbar()
    }

    /**
     * Each of the three user video switches logs its own event and clears any disrupted player
     * info kept in controllerLoader before changing video.
     */
    fun onNewVideoInVideoListByUser(item: GyaoEpisodeVideoItem, pos: String?) {
        sendPlayerVideoListEvent(PlayerLogger.ListType.EPISODE, "click", pos)
        setDisruptedPlayerInfo(null)
        setNewVideo(item.video.videoUniId)
    }

    fun onNextVideoByUser(item: GyaoEpisodeVideoItem, listType: PlayerLogger.ListType) {
        sendPlayerVideoListEvent(listType, "next")
        setDisruptedPlayerInfo(null)
        setNewVideo(item.video.videoUniId)
    }

    fun onNewVideoByUser(item: GyaoEpisodeVideoItem) {
        sendVideoClickLog(item)
        setDisruptedPlayerInfo(null)
        setNewVideo(item.video.videoUniId)
    }

    /**
     * Program switches leave this screen's video as it is and open the item's URL through the
     * navigator.
     */
    fun onNewProgramInProgramListByUser(item: Relation.Item, pos: String) {
        sendPlayerVideoListEvent(PlayerLogger.ListType.RECOMMEND, "click", pos)
        setDisruptedPlayerInfo(null)
        navigator.openInternalOrRoute(item.url)
    }

    fun onNewProgramByUser(item: RelationItem) {
        sendRelationClickLog(item)
        setDisruptedPlayerInfo(null)
        navigator.openInternalOrRoute(item.item.url)
    }

    /**
     * Both overloads post preparingNextVideo before calling the loader.
     */
    fun setNewVideo(videoAndPageParameter: GyaoVideoAndPageParameter) {
        preparingNextVideoData.postValue(Unit)
        videoLoader.onNewVideo(videoAndPageParameter)
    }

    fun setNewVideo(videoUniId: VideoUniId) {
        preparingNextVideoData.postValue(Unit)
        videoLoader.onNewVideo(videoUniId)
    }

    fun setDisruptedPlayerInfo(info: Player.Info?) = controllerLoader.setDisruptedPlayerInfo(info)

    fun clearPlayerController(info: Player.Info?) = controllerLoader.clear(info)

    /**
     * Marks the promotion as shown whichever button was used; a positive choice logs OPEN, and any
     * other logs DELETE.
     */
    fun onDismissCastPromotion(positive: Boolean) {
        castPromotion.setShowed(true)

        val action = if (positive) PlayerLogger.CastCardAction.OPEN else PlayerLogger.CastCardAction.DELETE
        sendCastCardEventLog(action)
    }

    fun loadNextEpisodes() {
        episodesLoader.loadPagingEpisodes()
    }

    /**
     * Logs the toggle as an add while the user is not logged in yet, then opens login with the
     * player-favorite trigger; the watch state is not changed here.
     */
    fun loginByWatch(program: GyaoPlayerProgram, from: PlayerLogger.From) {
        sendToggleWatchLog(program.programUniId, true, from)
        watchSnackbar.favoriteSnackbarClosed()
        navigator.openLogin(LoginParams.create(null, LoginParams.Method.PROMOTION, LoginParams.Trigger.PLAYER_FAVORITE))
    }

    /**
     * Same as loginByWatch but with the RELATION source and only a program id.
     */
    fun loginByWatchOfRelation(programUniId: ProgramUniId) {
        sendToggleWatchLog(programUniId, true, PlayerLogger.From.RELATION)
        watchSnackbar.favoriteSnackbarClosed()
        navigator.openLogin(LoginParams.create(null, LoginParams.Method.PROMOTION, LoginParams.Trigger.PLAYER_FAVORITE))
    }

    fun updateRelationWatch(programUniId: ProgramUniId, isWatch: Boolean) {
        sendToggleWatchLog(programUniId, isWatch, PlayerLogger.From.RELATION)
        watchSnackbar.favoriteSnackbarClosed()
        watchLoader.updateRelationWatch(programUniId, isWatch)
    }

    /**
     * The last argument tells the logger whether the error came from the IMA controller.
     */
    fun sendAdErrorLog(error: Player.PlayerException, videoUniId: VideoUniId) =
        playerExceptionLogger.sendPlayerExceptionLog(
            ContentType.AD,
            error,
            videoUniId,
            error is ImaPlayerController.Exception
        )

    /**
     * Passes null to the router when the program has not loaded or has no next program video.
     */
    fun routeNextProgramVideo() {
        router.route((program.value as? Status.Success)?.data?.nextProgramVideo?.url)
    }

    fun postViolationReport(id: String, detail: String) {
        // ダミー
    }

    fun clearUserReviewData() {
        // ダミー
    }

    fun putReviewsUseful(id: String) {
        // ダミー
    }

    fun fetchUserReviews(videoId: String, page: Int) {
        currentPageNum = page
        // ダミー
    }

    fun loginByReviewUseful() {
        navigator.openLogin(LoginParams.create(null, LoginParams.Method.ONETAP, LoginParams.Trigger.UNKNOWN))
    }

    fun route(url: String) = router.route(url)

    // =========================================================================================================
    // 各種イベント系

    fun setPlayerPrepared() = playerPrepared.onNext(Unit)

    /**
     * Tells the cast promotion first, then emits on layoutState, which reruns the floating-ad,
     * overlay-ad and aspect-ratio chains.
     */
    fun setPlayerState(state: State) {
        castPromotion.setPlayerState(state)
        layoutState.onNext(state)
    }

    fun sendVideoQualityEventLog(line: VideoQualityLine, it: VideoQuality, from: PlayerLogger.From) =
        playerLogger.sendVideoQualityEvent("chgqlty", line, it, PlayerLogger.Page.GYAO, from)

    /**
     * Ad errors are logged only between ON_START and ON_STOP. ON_STOP also removes this observer,
     * so the caller has to call this again before logging resumes.
     */
    fun startObservePlayerAdError(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart(owner: LifecycleOwner) {
                // Drops any earlier subscription, so a repeated start never logs the same error
                // twice.
                playerAdErrorDisposable.dispose()

                // Errors from both the VMAP and VAST client singletons share one subscription.
                playerAdErrorDisposable = Observable.merge(VmapClient.getInstance().error(), VastClient.getInstance().error())
                    .subscribe { sendPlayerAdExceptionLog(it) }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop(owner: LifecycleOwner) {
                playerAdErrorDisposable.dispose()
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * Releases every loader, then the cast-promotion subscriptions, then the programVideo
     * observer, then the init chains.
     */
    override fun onCleared() {
        playbackLoader.onCleared()
        programLoader.onCleared()
        watchLoader.onCleared()
        videoLoader.onCleared()
        episodesLoader.onCleared()
        overlayAdLoader.onCleared()
        commerceLoader.onCleared()
        zubatokuLoader.onCleared()
        controllerLoader.onCleared()

        castPromotionDisposables.clear()

        // observeForever is not tied to a lifecycle, so this removal is the only thing in the
        // shown code that detaches the observer.
        programVideo.removeObserver(programVideoObserver)
        disposables.clear()
        super.onCleared()
    }

    // =========================================================================================================

    fun sendLog(params: GyaoPlayerParams) {
        // A program id and a video id both send the show-player event; any other kind sends
        // nothing.
        val uniId = params.uniId
        val rentalItemId = params.rentalItemId
        if (uniId is UniId.ByProgram) {
            playerLogger.sendAdjustShowPlayerEvent()
        } else if (uniId is UniId.ByVideo) {
            playerLogger.sendAdjustShowPlayerEvent()
        }
    }

    fun sendPageView() {
        playerLogger.sendPageView()
    }

    /**
     * Sends the page view with the pair's page parameter, then the impression. The episode count
     * is 0 when episodes are null.
     */
    fun sendPageViewAndImpression(data: GyaoProgramAndVideo, episodes: GyaoEpisodes?) {
        playerLogger.sendPageView(
            data.pageParameter.pageUlt,
            data.isPlayable,
            data.video.streamingAvailability
        )
        playerLogger.sendImpression(
            authManager.isLogin(),
            episodes?.size ?: 0,
            data.program.relations,
            data.promotion
        )
    }

    fun sendShareEventLog(id: String, from: PlayerLogger.From) {
        playerLogger.sendShareEvent(id, PlayerLogger.Page.GYAO, from)
    }

    /**
     * Returns null when the program has not loaded, while a missing video is passed on as null. A
     * non-null result has already been logged as a share event.
     */
    fun getShareData(from: PlayerLogger.From): PlayerShareData? {
        val video = videoValue?.video
        val program = programValue ?: return null
        val shareData = PlayerShareData.create(video, program, from)
        sendShareEventLog(shareData.id, from)
        return shareData
    }

    /**
     * Distinct-until-changed, so the view hears only flips. For example, true, true, false
     * delivers true then false. Each read builds a new wrapper.
     */
    val shouldShowOverlayAd: LiveData<Boolean> get() = Transformations.distinctUntilChanged(shouldShowOverlayAdData)

    fun loadCastAvailable(): Observable<Boolean> = castManager.getCastAvailable()

    fun isCastConnected(): Boolean = castManager.isConnected()

    fun setCastAvailable(visible: Boolean) = castPromotion.setCastAvailable(visible)

    fun setExternalPlaybackPermission(externalPlaybackPermission: ExternalPlaybackPermission) =
        castPromotion.setExternalPlaybackPermission(externalPlaybackPermission)

    fun setLastListItemDisplayed(isDisplayed: Boolean) = isLastListItemDisplayed.onNext(isDisplayed)

    fun setContentType(contentType: ContentType) = this.contentType.onNext(contentType)

    fun setVideoInfoViewedOut(isViewedOut: Boolean) = isVideoInfoViewedOut.onNext(isViewedOut)

    fun setCastPromotionDisplayed(isDisplayed: Boolean) = isCastPromotionDisplayed.onNext(isDisplayed)

    /**
     * Every call emits, including one with a null ad.
     */
    fun setNewPlayerExternalAd(vastAd: Vast.Ad?) = playerExternalAdSubject.onNext(PlayerExternalAd.from(vastAd))

    fun openAd(url: String) = router.route(url)

    /**
     * Logs the click according to the banner kind, then routes to the banner's content URL in
     * every case.
     */
    fun handlePlayerBanner(bannerItem: PlayerBannerItem) {
        when (bannerItem) {
            is PlayerBannerItem.PlayerCommerce -> playerLogger.sendPlayerCommerceBannerEvent("click", bannerItem.programUniId)
            is PlayerBannerItem.PlayerZubatoku -> playerLogger.sendPlayerZubatokuBannerEvent("click", bannerItem.contentUrl)
        }
        router.route(bannerItem.contentUrl.value)
    }

    fun sendPlayerExceptionLog(contentType: ContentType, e: Player.PlayerException, videoUniId: VideoUniId) =
        playerExceptionLogger.sendPlayerExceptionLog(contentType, e, videoUniId)

    fun sendUserActionAndAnalyticsViewLog(data: GyaoProgramAndVideo) =
        playerLogger.sendUserActionAndAnalyticsViewLog(
            AnalyticsScreenName.EPISODE,
            VideoUserActionData(data.video.videoUniId.value(), IdType.CONTENT_ID)
        )

    fun sendUserActionAndAnalyticsViewLog() = playerLogger.sendUserActionAndAnalyticsViewLog()

    /**
     * Only a Success status gives data; loading or error gives null, and the same holds for the
     * getters below.
     */
    val programValue: GyaoPlayerProgram? get() = (program.value as? Status.Success)?.data

    val videoValue: GyaoVideoAndPromotion? get() = (video.value as? Status.Success)?.data

    val episodesValue: GyaoEpisodes? get() = episodesAndAd.value?.first

    /**
     * NONE while the video has not loaded successfully.
     */
    val promotion: PlayerPromotion get() = (video.value as? Status.Success)?.data?.promotion ?: PlayerPromotion.NONE

    val hasNextProgramVideo: Boolean
        get() = (program.value as? Status.Success)?.data?.nextProgramVideo != null

    /**
     * Null when no current video is known; otherwise playbackLoader picks the video after it.
     */
    val nextPlaybackVideo: VideoUniId? get() {
        val currentVideoUniId = videoLoader.currentVideoUniId ?: return null
        return playbackLoader.nextOf(currentVideoUniId)
    }

    /**
     * Only a PlaybackException goes to the API exception log; any other error goes to Timber.
     */
    fun sendPlayerCreationErrorLog(error: Throwable) {
        when (error) {
            is PlaybackException -> playerExceptionLogger.sendPlayerApiExceptionLog(error)
            else -> Timber.e(error)
        }
    }

    fun sendPlayerVideoListEvent(type: PlayerLogger.ListType, value: String, pos: String? = null) =
        playerLogger.sendPlayerVideoListEvent(type, value, pos)

    /**
     * Logs the current line together with the quality stored for that line, under vdqlty and with
     * no source given.
     */
    fun sendVideoQualityEventLog() =
        videoPlayerParameter.videoQualityLine.let { videoQualityLine ->
            val videoQuality = videoPlayerParameter.videoQuality(videoQualityLine)
            playerLogger.sendVideoQualityEvent("vdqlty", videoQualityLine, videoQuality, PlayerLogger.Page.GYAO)
        }

    /**
     * Login state is read at the moment of the toggle.
     */
    fun sendToggleWatchLog(programUniId: ProgramUniId, isWatch: Boolean, from: PlayerLogger.From) {
        val login = authManager.isLogin()
        playerLogger.sendToggleWatchEvent(programUniId, isWatch, from, login)
    }

    fun sendCastCardEventLog(action: PlayerLogger.CastCardAction) = playerLogger.sendCastCardEvent(action)

    fun sendNextProgramShowEvent() = playerLogger.sendNextProgramEvent("show")

    fun sendNextProgramCloseEvent() = playerLogger.sendNextProgramEvent("close")

    fun sendNextProgramClickEvent() = playerLogger.sendNextProgramEvent("open")

    fun sendNextProgramAutoTransitionEvent() = playerLogger.sendNextProgramEvent("auto")

    fun sendRelationClickLog(item: RelationItem) = playerLogger.sendClickLog(item.item.ult)

    fun sendVideoClickLog(item: GyaoEpisodeVideoItem) = playerLogger.sendClickLog(item.ult)

    fun sendPlayerBannerEventLog(bannerItem: PlayerBannerItem) {
        when (bannerItem) {
            is PlayerBannerItem.PlayerCommerce -> playerLogger.sendPlayerCommerceBannerEvent("show", bannerItem.programUniId)
            is PlayerBannerItem.PlayerZubatoku -> playerLogger.sendPlayerZubatokuBannerEvent("show", bannerItem.contentUrl)
        }
    }

    /**
     * The video id and the cast ad info are null when the video or the controller has not loaded
     * as Success.
     */
    internal fun sendPlayerAdExceptionLog(e: Exception) {
        playerExceptionLogger.sendPlayerAdExceptionLog(
            e,
            videoValue?.video?.videoUniId,
            (playerController.value as? Status.Success)?.data?.castableAdInsertionPlayerController?.info
        )
    }

    companion object
}
