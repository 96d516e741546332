/*
 * Backs the player screen. It loads the program, the video (combined with the user), the episode
 * list with in-feed ads, the playback list, the player controller, the commerce banner and the
 * watch state with RxJava, and publishes them through LiveData, mostly wrapped in Status. Each
 * load method disposes its previous subscription before starting a new one, so an older request
 * cannot post over a newer one. The programVideo mediator emits a GyaoProgramAndVideo only while
 * both program and video hold Success, and that object is the input to loadEpisodesAndAd,
 * loadPlayerController and sendPageViewAndImpression. playerParams must be assigned before
 * loadProgram, loadVideo, loadPlaybacks or loadWatch is called.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.app.Application
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.google.android.material.snackbar.Snackbar
import com.smrtbeat.SmartBeat

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.ad.YJNativeAdLoader
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.cast.CastManager
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator
import jp.co.weltalin.gyao.android.app.sd.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.sd.ui.player.log.PlayerExceptionLogger
import jp.co.weltalin.gyao.android.app.sd.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.sd.ui.player.log.PlayerLogger.CastCardAction
import jp.co.weltalin.gyao.android.app.sd.ui.player.log.PlayerUltFactory
import jp.co.weltalin.gyao.android.app.sd.ui.player.model.CastPromotion
import jp.co.weltalin.gyao.android.app.sd.ui.player.player.ContentType
import jp.co.weltalin.gyao.android.app.track.AppsFlyer
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.player.BrightcovePlayerControllerLoader
import jp.co.weltalin.gyao.android.app.ui.player.adapter.GyaoEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.adapter.RelationItem
import jp.co.weltalin.gyao.android.app.ui.player.loader.GyaoVideoAndPageParameterLoader
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoEpisodeVideo
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoProgramAndVideo
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoVideoAndPageParameter
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.model.GyapPlayerProgram
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.Status.Error
import jp.co.weltalin.gyao.android.core.domain.model.Status.Loading
import jp.co.weltalin.gyao.android.core.domain.model.Status.Success
import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
import jp.co.weltalin.gyao.android.core.domain.model.commerce.PlayerCommerce
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalItemId
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.user.User
import jp.co.weltalin.gyao.android.core.domain.model.video.EpisodeType
import jp.co.weltalin.gyao.android.core.domain.model.video.ExternalPlaybackPermission
import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed
import jp.co.weltalin.gyao.android.core.domain.model.video.Playbacks
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository
import jp.co.weltalin.gyao.foundation.ad.VastClient
import jp.co.weltalin.gyao.foundation.ad.VmapClient
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.network.YjCookie_
import jp.co.weltalin.gyao.foundation.player.Player

import org.threeten.bp.OffsetDateTime

import timber.log.Timber

/**
 * Injected through the constructor. pageTrackerFactory, eventTracker, appsFlyer and the three
 * repositories are not stored; they are used only to build the logger, exceptionLogger and
 * videoPlayerParameter fields below.
 */
class PlayerViewModel2 @Inject constructor(
        private val app: Application,
        private val networkRepository: NetworkRepository,
        val authManager: AuthManager,
        private val router: Router,
        private val watchSnackbar: FavoriteSnackbar,
        private val castPromotion: CastPromotion,
        private val castManager: CastManager,
        pageTrackerFactory: PageTrackerFactory,
        eventTracker: EventTracker,
        appsFlyer: AppsFlyer,
        videoQualityLineRepository: VideoQualityLineRepository,
        videoQualityRepository: VideoQualityRepository,
        playbackSpeedRepository: PlaybackSpeedRepository,
        private val navigator: Navigator
) : ViewModel() {
    /**
     * Holds the two cast-promotion subscriptions created in init. onCleared clears them.
     */
    private val shouldShowCastPromotionDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Read once from resources. It selects the tablet or phone ad unit in loadAd and is passed to
     * the page-view log.
     */
    private val isTablet: Boolean = app.resources.getBoolean(R.bool.isTablet)
    val logger: PlayerLogger = PlayerLogger(eventTracker, pageTrackerFactory, appsFlyer)
    private val exceptionLogger: PlayerExceptionLogger = PlayerExceptionLogger(eventTracker)
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException. It is
     * read by loadProgram, loadVideo, loadPlaybacks and loadWatch.
     */
    lateinit var playerParams: PlayerParams
    /**
     * Set by loadVideo when a saved position exists, and cleared by the first combined emission,
     * so only that one emission gets the saved position.
     */
    private var needSetPosition: Boolean = false
    val videoPlayerParameter: VideoPlayerParameter = VideoPlayerParameter(app, videoQualityLineRepository,
            videoQualityRepository, playbackSpeedRepository)
    private val videoLoader: GyaoVideoAndPageParameterLoader = GyaoVideoAndPageParameterLoader(networkRepository)

    // 画面表示状態
    private val _castPromotionVisibility: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Fed by the shouldShowObservable subscription in init, which mirrors every emission.
     */
    val castPromotionVisibility: LiveData<Boolean>
        get() = _castPromotionVisibility

    // 広告エラー
    internal var adErrorDisposable: Disposable = Disposables.empty()

    // 各データのロード
    // Program
    private var loadProgramDisposable: Disposable = Disposables.empty()
    internal val _program: MutableLiveData<Status<GyapPlayerProgram>> = MutableLiveData()
    val program: LiveData<Status<GyapPlayerProgram>>
        get() = _program

    /**
     * Null unless program currently holds Success, so Loading and Error both read as null.
     */
    val programValue: GyapPlayerProgram?
        get() = (program.value as? Status.Success<GyapPlayerProgram>)?.data

    /**
     * Sets Loading with setValue, which LiveData allows only on the main thread. The result
     * arrives on an io thread, so it is published with postValue.
     */
    fun loadProgram() {
        _program.value = Loading
        // Cancels any earlier request so its late result cannot replace the one from this call.
        loadProgramDisposable.dispose()
        loadProgramDisposable = networkRepository.getProgram(playerParams.uniId, playerParams.serviceType, GyapPlayerProgram::class.java)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            _program.postValue(Success(it))
                        },
                        {
                            Timber.e(it)
                            _program.postValue(Error(it))
                        }
                )
    }

    // Video
    private var loadVideoDisposable: Disposable = Disposables.empty()
    private val _video: MutableLiveData<Status<GyaoVideoAndPromotion>> = MutableLiveData()
    val video: LiveData<Status<GyaoVideoAndPromotion>>
        get() = _video

    /**
     * Null unless video currently holds Success.
     */
    val videoValue: GyaoVideoAndPromotion?
        get() = (video.value as? Status.Success<GyaoVideoAndPromotion>)?.data

    /**
     * The id of the last successfully loaded video. loadVideo compares against it to tell a reload
     * of the same video from a switch to another one.
     */
    private val currentVideoUniId: VideoUniId?
        get() = (_video.value as? Status.Success<GyaoVideoAndPromotion>)?.data?.video?.videoUniId

    /**
     * Called from the loadVideo success handler before the result is posted, so castPromotion gets
     * the new permission first.
     */
    fun setExternalPlaybackPermission(externalPlaybackPermission: ExternalPlaybackPermission) {
        castPromotion.setExternalPlaybackPermission(externalPlaybackPermission)
    }

    /**
     * combineLatest reruns the BiFunction whenever either source emits once both have emitted. For
     * example, with lastPlayedPosition 120, the first result gets position 120. A later emission
     * for the same video id as the current Success gets LastPlayedPosition(0), and one for a
     * different id keeps the position from the loader.
     */
    fun loadVideo() {
        val time = playerParams.lastPlayedPosition
        // Captured here, so a lastPlayedPosition change in playerParams after this call does not
        // reach emissions of this subscription.
        needSetPosition = time != 0
        loadVideoDisposable.dispose()
        loadVideoDisposable = Observable.combineLatest(
                videoLoader.loadVideoInfo(playerParams),
                networkRepository.user.toObservable(),
                BiFunction { data: GyaoVideoAndPageParameter, user: User ->
                    val videoParam = if (needSetPosition) {
                        // Cleared inside the combiner, so a user re-emission after the first
                        // result no longer restores the saved position.
                        needSetPosition = false
                        data.video.copy(lastPlayedPosition = LastPlayedPosition(time))
                    } else {
                        if (data.video.videoUniId == currentVideoUniId) {
                            data.video.copy(lastPlayedPosition = LastPlayedPosition(0))
                        } else {
                            data.video
                        }
                    }

                    val newData = data.copy(video = videoParam)
                    GyaoVideoAndPromotion(newData, user)
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            setExternalPlaybackPermission(it.video.externalPlaybackPermission)
                            // The vdqlty event is sent only for playable results. Unplayable
                            // results are still posted as Success.
                            if (it.isPlayable()) {
                                sendVideoQualityEventLog()
                            }
                            _video.postValue(Success(it))
                        },
                        {
                            // Errors from either source, loader or user, end the combined stream
                            // and become Error.
                            Timber.e(it)
                            _video.postValue(Error(it))
                        }
                )
    }

    // GyaoEpisodes, Ads
    private var loadEpisodesAndAdDisposable: Disposable = Disposables.empty()
    private val _episodesAndAd: MutableLiveData<Pair<GyaoEpisodes, List<YJNativeAdData>>> = MutableLiveData()
    val episodesAndAd: LiveData<Pair<GyaoEpisodes, List<YJNativeAdData>>>
        get() = _episodesAndAd

    /**
     * Null until the first episodes/ads pair has been posted.
     */
    fun getEpisodesValue(): GyaoEpisodes? {
        return episodesAndAd.value?.first
    }

    /**
     * Takes the program id and video type for the episode list, and the page parameter and ad
     * position for the ad request. Single.zip waits for both before posting one pair.
     */
    fun loadEpisodesAndAd(data: GyaoProgramAndVideo) {
        loadEpisodesAndAdDisposable.dispose()
        // A failed ad request counts as no ads. If the episodes fail, nothing is posted and the
        // previous pair stays.
        loadEpisodesAndAdDisposable = Single.zip(
                loadEpisodes(data.program.programUniId, data.video.videoType),
                loadAd(data.pageParameter, data.adPosition).onErrorReturnItem(listOf()),
                BiFunction { e: GyaoEpisodes, a: List<YJNativeAdData> -> e to a}
        )
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { _episodesAndAd.postValue(it) },
                        { Timber.e(it) }
                )
    }

    /**
     * Store video types use the store video-list call, and every other type uses the general one.
     * Both lists are wrapped in GyaoEpisodes.
     */
    private fun loadEpisodes(programUniId: ProgramUniId, videoType: VideoType): Single<GyaoEpisodes> {
        return when (videoType) {
            is VideoType.Store -> networkRepository.getStoreVideoListByProgramUniId(programUniId, GyaoEpisodeVideo::class.java)
            else -> networkRepository.getVideoListByProgramUniId(programUniId, GyaoEpisodeVideo::class.java)
        }.map { GyaoEpisodes(it) }
    }

    /**
     * Ads are requested only when the X501 value is not some other string and the positions
     * include "infeed". For example, "test_b" yields an empty list; "test_a" or a missing value
     * (null?.equals gives null, which is not false) moves on to the infeed check.
     */
    private fun loadAd(pageParameter: PageParameter, adPosition: AdPosition): Single<List<YJNativeAdData>> {
        return if (adAbTest(pageParameter)?.equals("test_a") == false) {
            Single.just(listOf())
        } else {
            if (!shouldShowAd(adPosition)) {
                Single.just(listOf())
            } else {
                val adUnitId = if (isTablet) R.string.player_ad_unit_id_tablet else R.string.player_ad_unit_id_phone
                YJNativeAdLoader.load(app, app.getString(adUnitId), authManager.accessToken ?: "")
            }
        }
    }

    /**
     * Null when pageUlt, its map or the X501 key is missing.
     */
    private fun adAbTest(pageParameter: PageParameter): String? {
        return pageParameter.pageUlt?.map?.get("X501")
    }

    /**
     * Exact element match on the string "infeed", not a substring search.
     */
    private fun shouldShowAd(adPosition: AdPosition): Boolean {
        return adPosition.positions.contains("infeed")
    }

    // Playbacks
    private var playbacks: Playbacks? = null
    private var playbackDisposable = Disposables.empty()

    private fun getNextPlaybackVideo(currentVideoUniId: VideoUniId): VideoUniId? {
        return playbacks?.nextOf(currentVideoUniId)
    }

    /**
     * Null when no video has loaded successfully or no playback list is present yet.
     */
    fun getNextPlaybackVideo(): VideoUniId? {
        return currentVideoUniId?.let { getNextPlaybackVideo(it) }
    }

    /**
     * The result is assigned on the main thread. Errors are only logged.
     */
    fun loadPlaybacks() {
        playbackDisposable.dispose()
        playbackDisposable = loadPlaybacksSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            playbacks = it
                        },
                        {
                            Timber.e(it)
                        }
                )
    }

    /**
     * Parameters are read once here. ByProgram with a videoUniId, and ByVideo, both use the
     * by-video call; ByProgram without a video id uses the by-program call. All of them pass the
     * same service type, rental item and episode type.
     */
    private fun loadPlaybacksSingle(): Single<Playbacks> {
        val uniId: UniId = playerParams.uniId
        val rentalItemId: RentalItemId? = playerParams.rentalItemId
        val episodeType: EpisodeType = playerParams.episodeType
        val serviceType: ServiceType = playerParams.serviceType

        val byProgram: (ProgramUniId) -> Single<Playbacks> = {
            networkRepository.getPlaybackVideoListByProgramUniId(it, serviceType, rentalItemId, episodeType)
        }
        val byVideo: (VideoUniId) -> Single<Playbacks> = {
            networkRepository.getPlaybackVideoListByVideoUniId(it, serviceType, rentalItemId, episodeType)
        }

        return when (uniId) {
            is UniId.ByProgram -> {
                uniId.videoUniId?.let { byVideo(it) } ?: byProgram(uniId.programUniId)
            }
            is UniId.ByVideo -> byVideo(uniId.videoUniId)
        }
    }

    // GYAO!プレイヤー
    private val brightcovePlayerControllerLoader: BrightcovePlayerControllerLoader

    private var playerControllerDisposable: Disposable = Disposables.empty()
    private val _playerController: MutableLiveData<Status<CastableAdInsertionPlayerController>> = MutableLiveData()
    val playerController: LiveData<Status<CastableAdInsertionPlayerController>>
        get() = _playerController

    /**
     * Forwards the player info to the loader. onNewVideoByUser and onNewProgramByUser pass null
     * before switching content.
     */
    fun setDisruptedPlayerInfo(info: Player.Info?) {
        brightcovePlayerControllerLoader.setDisruptedPlayerInfo(info)
    }

    /**
     * Unplayable data posts null, which is neither Success nor Error, so observers must handle a
     * null status. There is no subscribeOn here, so the thread is whatever the loader's stream
     * uses.
     */
    fun loadPlayerController(data: GyaoProgramAndVideo) {
        playerControllerDisposable.dispose()
        if (data.isPlayable()) {
            // Videos that cannot change speed always start at NORMAL, whatever speed is stored in
            // videoPlayerParameter.
            val playbackSpeed = if (data.video.canChangePlaybackSpeed()) {
                videoPlayerParameter.playbackSpeed
            } else {
                PlaybackSpeed.NORMAL
            }

            playerControllerDisposable = brightcovePlayerControllerLoader.loadPlayerController(
                    data.video,
                    data.pageParameter.getSpaceId(),
                    videoPlayerParameter.uuid,
                    videoPlayerParameter.maxBitrate,
                    playbackSpeed,
                    videoPlayerParameter.vrMeasurement,
                    data.program.genreSets
            )
                    .subscribe(
                            { _playerController.postValue(Success(it)) },
                            {
                                Timber.e(it)
                                _playerController.postValue(Error(it))
                            }
                    )
        } else {
            _playerController.postValue(null)
        }
    }

    /**
     * Stores the info, cancels any pending load so it cannot post afterwards, then clears the
     * value with setValue. It must therefore be called on the main thread.
     */
    fun clearPlayerController(info: Player.Info?) {
        setDisruptedPlayerInfo(info)
        playerControllerDisposable.dispose()
        _playerController.value = null
    }

    // GYAO!プレイヤーコマース
    private var playerCommerceDisposable: Disposable = Disposables.empty()
    private val _playerCommerce: MutableLiveData<PlayerCommerce> = MutableLiveData()
    val playerCommerce: LiveData<PlayerCommerce>
        get() = _playerCommerce

    /**
     * Posts only when findEnableCommerce finds a banner for this program at time now. Otherwise
     * the previous banner value stays, and no show event is sent.
     */
    fun loadPlayerCommerce(programUniId: ProgramUniId, now: OffsetDateTime) {
        playerCommerceDisposable.dispose()
        playerCommerceDisposable = networkRepository.getPlayerCommerce()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            val commerce: PlayerCommerce? = it.findEnableCommerce(programUniId, now)
                            commerce?.let {
                                sendPlayerCommerceBannerEventLog(commerce)
                                _playerCommerce.postValue(commerce)
                            }
                        },
                        { Timber.e(it) }
                )
    }

    // ウォッチ
    // MyGYAO ウォッチ済み
    private var loadWatchDisposable: Disposable = Disposables.empty()
    private val _watch: MutableLiveData<Boolean> = MutableLiveData()
    val watch: LiveData<Boolean>
        get() = _watch

    /**
     * Reads false until loadWatch or a toggle has posted a value.
     */
    val isWatch: Boolean
        get() = _watch.value ?: false

    /**
     * A failed lookup posts false rather than Error, so the UI shows not-watched.
     */
    fun loadWatch() {
        loadWatchDisposable.dispose()
        loadWatchDisposable = networkRepository.isFavoriteProgram(playerParams.uniId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { _watch.postValue(it) },
                        {
                            Timber.e(it)
                            _watch.postValue(false)
                        }
                )
    }

    /**
     * The log and snackbar reset happen first. Disposing loadWatchDisposable cancels an in-flight
     * loadWatch so it cannot overwrite this change. watch changes only on success; a failure
     * leaves the old value.
     */
    fun updateWatchByUser(programUniId: ProgramUniId, isWatch: Boolean, from: PlayerLogger.From) {
        sendToggleWatchLog(programUniId, isWatch, from)
        setWatchSnackbarClosed()
        loadWatchDisposable.dispose()
        loadWatchDisposable = updateWatch(programUniId, isWatch)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            _watch.postValue(isWatch)

                            if (isWatch) {
                                _showSnackbar.postValue(FavoriteSnackbar.Kind.DONE)
                            }
                        },
                        { Timber.e(it) }
                )
    }

    private fun updateWatch(programUniId: ProgramUniId, isWatch: Boolean): Completable {
        return networkRepository.setFavorite(programUniId, isWatch)
    }

    // MyGYAO ウォッチ - 関連エピソード用
    private var watchDisposables: CompositeDisposable = CompositeDisposable()
    private val _relationWatch: MutableLiveData<RelationWatchData> = MutableLiveData()
    val relationWatch: LiveData<RelationWatchData>
        get() = _relationWatch

    /**
     * On failure it posts the opposite of the requested state, so the relation item can revert its
     * toggle.
     */
    fun updateRelationWatch(programUniId: ProgramUniId, isWatch: Boolean) {
        sendToggleWatchLog(programUniId, isWatch, PlayerLogger.From.RELATION)
        setWatchSnackbarClosed()
        updateWatch(programUniId, isWatch)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            _relationWatch.postValue(RelationWatchData(programUniId, isWatch))

                            if (isWatch) {
                                _showSnackbar.postValue(FavoriteSnackbar.Kind.DONE)
                            }
                        },
                        {
                            _relationWatch.postValue(RelationWatchData(programUniId, !isWatch))
                            Timber.e(it)
                        }
                )
                .addTo(watchDisposables)
    }

    data class RelationWatchData(
            val programUniId: ProgramUniId,
            val isWatch: Boolean
    )

    // ウォッチ SNACKBAR
    private val _showSnackbar: MutableLiveData<FavoriteSnackbar.Kind> = MutableLiveData()
    val showSnackbar: LiveData<FavoriteSnackbar.Kind>
        get() = _showSnackbar

    /**
     * Resets the event with setValue, so it must be called on the main thread. Observers then
     * receive null and must ignore it.
     */
    fun consumeShowSnackbar() {
        _showSnackbar.value = null
    }

    fun setWatchSnackbarClosed() {
        watchSnackbar.favoriteSnackbarClosed()
    }

    fun makeWatchSnackbar(kind: FavoriteSnackbar.Kind, view: View): Snackbar? {
        return watchSnackbar.makeIfNeeded(kind, view, null)
    }

    /**
     * True only for catch-up programs that are not yet watched while the user is logged in.
     */
    fun shouldShowWatchPromotion(program: GyapPlayerProgram): Boolean {
        return program.isCatchUp() && !isWatch && authManager.isLogin()
    }

    fun handlePlayerCommerceBanner(commerce: PlayerCommerce) {
        sendPlayerCommerceBannerClickEventLog(commerce)
        route(commerce.contentUrl.value)
    }

    fun route(url: String) {
        router.route(url)
    }

    /**
     * Below API 28 (P) the URL goes through router.route; from P on it goes to
     * router.openExternal.
     */
    fun openAd(url: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            router.route(url)
        } else {
            router.openExternal(url)
        }
    }

    /**
     * ログイン
     */
    fun loginByWatchOfRelation(programUniId: ProgramUniId) {
        // Logs the toggle as a watch-on from RELATION before opening login, because the actual
        // toggle is not performed here.
        sendToggleWatchLog(programUniId, true, PlayerLogger.From.RELATION)
        setWatchSnackbarClosed()
        navigator.openLogin(LoginParams.create(
                null,
                LoginParams.Method.PROMOTION,
                LoginParams.Trigger.PLAYER_FAVORITE
        ))
    }

    /**
     * Same login flow as the relation version, but the source comes from the caller and the id
     * comes from the program.
     */
    fun loginByWatch(program: GyapPlayerProgram, from: PlayerLogger.From) {
        sendToggleWatchLog(program.programUniId, true, from)
        setWatchSnackbarClosed()
        navigator.openLogin(LoginParams.create(
                null,
                LoginParams.Method.PROMOTION,
                LoginParams.Trigger.PLAYER_FAVORITE
        ))
    }

    /**
     * Cast
     */
    fun onDismissCastPromotion(positive: Boolean) {
        // The promotion is marked shown whichever button closed it. positive only chooses OPEN or
        // DELETE for the log.
        castPromotion.setShowed(true)
        sendCastCardEventLog(if (positive) CastCardAction.OPEN else CastCardAction.DELETE)
    }

    fun setPlayerState(state: State) {
        castPromotion.setPlayerState(state)
    }

    fun setCastAvailable(visible: Boolean) {
        castPromotion.setCastAvailable(visible)
    }

    fun isCastConnected(): Boolean {
        return castManager.isConnected
    }

    fun loadCastAvailable(): Observable<Boolean> {
        return castManager.castAvailable
    }

    fun addMediaRouteButton(menu: Menu, id: Int): MenuItem? {
        return castManager.addMediaRouteButton(menu, id)
    }

    /**
     * AppsFlyer / SmartBeat ログ送信
     */
    fun sendLog(params: PlayerParams) {
        // The breadcrumb is left first. ByProgram logs the program id to AppsFlyer and
        // rental/program/video ids to SmartBeat; ByVideo logs the video id to both.
        SmartBeat.leaveBreadcrumbs("playerView")
        val uniId = params.uniId
        val rentalItemId = params.rentalItemId
        when (uniId) {
            is UniId.ByProgram -> {
                logger.sendAppsFlyerEvent(uniId.programUniId.value())
                SmartBeat.log("playerView: " + "${rentalItemId?.value}:" + "${uniId.programUniId}:" + "${uniId.videoUniId}")
            }
            is UniId.ByVideo -> {
                logger.sendAppsFlyerEvent(uniId.videoUniId.value())
                SmartBeat.log("playerView: " + "${rentalItemId?.value}:" + "${uniId.videoUniId}")
            }
        }
    }

    /**
     * PageView 送信
     */
    fun sendPageView() {
        logger.sendPageView()
    }

    fun sendPageViewAndImpression(data: GyaoProgramAndVideo, episodes: GyaoEpisodes?) {
        val pv = data.pageParameter
        logger.sendPageView(pv.getSpaceId(), pv.pageUlt,
                isTablet, data.isPlayable(), data.video.streamingAvailability)
        // A null episode list counts as 0 episodes in the impression.
        logger.sendImpression(authManager.isLogin(),
                episodes?.size ?: 0,
                data.program.relations,
                data.promotion)
    }

    /**
     * Repro 送信
     */
    fun sendReproLog(eventName: String) {
        logger.sendEventRepro(eventName)
    }

    /**
     * ＜GYAO!プレイヤー＞
     * Cast 送信
     */
    fun sendCastCardEventLog(action: CastCardAction) {
        logger.sendCastCardEvent(action)
    }

    /**
     * ＜GYAO!プレイヤー＞
     * vdqlty イベント送信
     */
    fun sendVideoQualityEventLog() {
        // The no-argument overload logs vdqlty with the stored line and the quality derived from
        // that line. The overload with arguments logs chgqlty with the values passed in.
        val qualityLine = videoPlayerParameter.videoQualityLine
        val quality = videoPlayerParameter.videoQuality(qualityLine)
        logger.sendVideoQualityEvent("vdqlty", qualityLine, quality)
    }

    /**
     * ＜GYAO!プレイヤー＞
     * chgqlty イベント送信
     */
    fun sendVideoQualityEventLog(line: VideoQualityLine, quality: VideoQuality, from: PlayerLogger.From) {
        logger.sendVideoQualityEvent("chgqlty", line, quality, from)
    }

    /**
     * ＜GYAO!プレイヤー＞
     * イベント送信 player_commerce_banner:show
     */
    fun sendPlayerCommerceBannerEventLog(commerce: PlayerCommerce) {
        logger.sendPlayerCommerceBannerEvent("show", commerce.programUniId)
    }

    /**
     * ＜GYAO!プレイヤー＞
     * イベント送信 player_commerce_banner:click
     */
    private fun sendPlayerCommerceBannerClickEventLog(commerce: PlayerCommerce) {
        logger.sendPlayerCommerceBannerEvent("click", commerce.programUniId)
    }

    /**
     * ＜GYAO!プレイヤー＞
     * 映像一覧 クリック送信
     */
    fun sendVideoClickLog(item: GyaoEpisodeVideoItem) {
        logger.sendClickLog(item.ult)
        logger.sendEventRepro("【タップ】映像一覧")
    }

    /**
     * ＜GYAO!プレイヤー＞
     * 映像一覧 event 送信
     */
    fun sendPlayerVideoListEvent(value: String, pos: String? = null) {
        logger.sendPlayerVideoListEvent(value, pos)
    }

    /**
     * ＜GYAO!プレイヤー＞
     * 関連番組クリック送信
     */
    fun sendRelationClickLog(item: RelationItem) {
        logger.sendClickLog(item.item.ult)
        logger.sendEventRepro("【タップ】おすすめ")
    }

    /**
     * ＜GYAO!プレイヤー＞
     * ログインクリック送信
     */
    fun sendClickLoginLog() {
        logger.sendClickLog(PlayerUltFactory.createForLogin())
    }

    /**
     * ＜GYAO!プレイヤー＞
     * コマース促進クリック送信
     */
    fun sendClickPurchasePageLog() {
        logger.sendClickLog(PlayerUltFactory.createForNotPurchasedPromotion())
        logger.sendEventRepro("【タップ】GYAO!ストアへ")
    }

    /**
     * ＜ウォッチ＞
     * My GYAO イベント送信
     */
    fun sendToggleWatchLog(programUniId: ProgramUniId, isWatch: Boolean, from: PlayerLogger.From) {
        logger.sendToggleWatchEvent(programUniId, isWatch, from, authManager.isLogin())
    }

    /**
     * ＜シェア＞
     * share event 送信
     */
    fun sendShareEventLog(id: String, from: PlayerLogger.From) {
        logger.sendShareEvent(id, from)
    }

    /**
     * 広告エラー 監視開始
     */
    fun startObservePlayerAdError(owner: LifecycleOwner) {
        // Covers one start/stop cycle. On ON_START it subscribes to the merged VMAP and VAST error
        // streams; on ON_STOP it disposes and removes itself, so a later cycle needs another call.
        // Adding an observer to an owner that is already started delivers ON_START right away.
        val observer: LifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart(owner: LifecycleOwner) {
                // Disposes any earlier subscription, including one started by a previous call, so
                // one error is never logged twice.
                adErrorDisposable.dispose()
                adErrorDisposable = Observable.merge(VmapClient.getInstance(app).error(), VastClient.getInstance(app).error())
                        .subscribe { e -> sendPlayerAdExceptionLog(e) }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop(owner: LifecycleOwner) {
                adErrorDisposable.dispose()
                owner.lifecycle.removeObserver(this)
            }
        }

        owner.lifecycle.addObserver(observer)
    }

    /**
     * ＜広告エラー＞
     * exception エラー送信
     */
    internal fun sendPlayerAdExceptionLog(e: Exception) {
        // Attaches the current video id and player info at the moment of the error. Either is null
        // when its status is not Success.
        exceptionLogger.sendPlayerAdExceptionLog(
                e,
                videoValue?.video?.videoUniId,
                (playerController.value as? Success<CastableAdInsertionPlayerController>)?.data?.info
        )
    }

    /**
     * ＜エラー送信＞
     * exception エラー送信
     */
    fun sendPlayerExceptionLog(contentType: ContentType, e: Player.PlayerException, videoUniId: VideoUniId) {
        exceptionLogger.sendPlayerExceptionLog(contentType, e, videoUniId)
    }

    /**
     * ＜エラー送信＞
     * 広告の exception エラー送信
     */
    fun sendAdErrorLog(error: Player.PlayerException, videoUniId: VideoUniId) {
        exceptionLogger.sendPlayerExceptionLog(ContentType.AD, error, videoUniId)
    }

    override fun onCleared() {
        // Cancels the pending loads so their callbacks stop posting after the ViewModel is
        // cleared.
        loadProgramDisposable.dispose()
        loadVideoDisposable.dispose()
        loadWatchDisposable.dispose()
        watchDisposables.clear()
        playerControllerDisposable.dispose()
        playbackDisposable.dispose()
        playerCommerceDisposable.dispose()
        shouldShowCastPromotionDisposables.clear()
        super.onCleared()
    }

    /**
     * Hands the data to videoLoader, whose loadVideoInfo stream is the first source of loadVideo's
     * combineLatest.
     */
    fun setNewVideo(videoAndPageParameter: GyaoVideoAndPageParameter) {
        videoLoader.onNewVideo(videoAndPageParameter)
    }

    fun setNewVideo(videoUniId: VideoUniId) {
        videoLoader.onNewVideo(videoUniId)
    }

    /**
     * Logs the click, clears the stored player info, then switches video through the loader.
     */
    fun onNewVideoByUser(item: GyaoEpisodeVideoItem) {
        sendVideoClickLog(item)
        setDisruptedPlayerInfo(null)
        setNewVideo(item.video.videoUniId)
    }

    /**
     * A related program is not loaded in place. It is opened through the navigator after the click
     * is logged and the player info is cleared.
     */
    fun onNewProgramByUser(item: RelationItem) {
        sendRelationClickLog(item)
        setDisruptedPlayerInfo(null)
        navigator.openInternalOrRoute(item.item.url)
    }

    /**
     * Assigned in init to the mediator built there.
     */
    private val _programVideo: MediatorLiveData<GyaoProgramAndVideo>
    val programVideo: LiveData<GyaoProgramAndVideo>
        get() = _programVideo

    init {
        // Cast
        val castDisposable =
                castPromotion.shouldShowObservable()
                        .subscribe {
                            _castPromotionVisibility.postValue(it)
                        }
        castDisposable.addTo(shouldShowCastPromotionDisposables)
        val castCardDisposable =
                castPromotion.shouldShowObservable()
                        .filter { it }
                        .take(1)
                        .subscribe { logger.sendCastCardEvent(CastCardAction.SHOW) }
        castCardDisposable.addTo(shouldShowCastPromotionDisposables)

        // Program と Video が両方揃ったら通知
        val programVideoAdPosition = MediatorLiveData<GyaoProgramAndVideo>().apply {
            addSource(_program) { program ->
                val video = _video.value
                if (program is Success && video is Success) {
                    value = GyaoProgramAndVideo(program.data, video.data)
                }
            }
            addSource(_video) { video ->
                val program = _program.value
                if (program is Success && video is Success) {
                    value = GyaoProgramAndVideo(program.data, video.data)
                }
            }
        }
        _programVideo = programVideoAdPosition

        // Player Controller
        brightcovePlayerControllerLoader = BrightcovePlayerControllerLoader(
                app,
                authManager,
                networkRepository,
                YjCookie_.getInstance_(app)
        )
    }
}
