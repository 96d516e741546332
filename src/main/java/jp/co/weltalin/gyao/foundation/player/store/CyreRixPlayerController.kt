/*
 * Resolves a stream through a playback service and a key-issue then key-auth exchange, then builds
 * a SimplePlayerController around a CyreRixPlayer and forwards every control call to it. The
 * constructor picks the rental or free clients and request from whether a transaction id was
 * given, then calls initPlayer, which runs the network chain on the io scheduler and creates and
 * publishes the player on the main thread. Until a player exists, prepare, start, pause and seekTo
 * are stored in fields and replayed once it is created. status and error follow whichever player
 * playerSubject last emitted, and setup failures arrive through errorSubject.
 */
package jp.co.weltalin.gyao.foundation.player.store

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.widget.RelativeLayout

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.foundation.network.YJCookie
import jp.co.weltalin.gyao.foundation.network.playback.store.PlaybackClient
import jp.co.weltalin.gyao.foundation.network.playback.store.PlaybackRequest
import jp.co.weltalin.gyao.foundation.network.playback.store.PlaybackResponse
import jp.co.weltalin.gyao.foundation.network.playback.store.type.VmDevice
import jp.co.weltalin.gyao.foundation.network.playback.store.type.VmQualityConsent
import jp.co.weltalin.gyao.foundation.network.cyrerix.CommonApiClient
import jp.co.weltalin.gyao.foundation.network.cyrerix.CommonApiException
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.PlayerView
import jp.co.weltalin.gyao.foundation.player.SimplePlayerController
import jp.co.weltalin.gyao.foundation.player.task.DoubleViewingCheckTask
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask
import jp.co.weltalin.gyao.foundation.value.Image
import jp.co.weltalin.gyao.foundation.value.Media
import jp.cyrerix.android.alphalibrary.player.beacon.BeaconApiClient
import jp.cyrerix.android.alphalibrary.player.commonApi.types.DrmType
import jp.cyrerix.android.alphalibrary.player.commonApi.types.GrantType
import jp.cyrerix.android.alphalibrary.player.player.exo.MovieInfoForPlayer

import retrofit2.HttpException

/**
 * The constructor is private, so instances come only from Builder.build(); a non-empty
 * transactionId selects the rental path, and forcedEncodeVersion is applied only when it is 1 or
 * 2.
 */
class CyreRixPlayerController private constructor(
    private val context: Context,
    private val clientId: String,
    private val secretId: String,
    private val fullStoryId: String,
    transactionId: String,
    private val isPreview: Boolean,
    info: Player.Info,
    override val taskList: List<PlayerTask>,
    shouldPrepare: Boolean,
    applicationId: String,
    accessToken: String,
    private val deviceType: DeviceType,
    applicationInfo: ApplicationInfo,
    maxBitrate: Int,
    private val forcedEncodeVersion: Int
) : PlayerController {
    /**
     * Version data passed to the CommonApiClient factory calls in init.
     */
    data class ApplicationInfo(
        val versionCode: Int,
        val versionName: String
    )

    /**
     * Device class that chooses the API parameter, the playback device, the bitrate and which
     * image variants the player uses.
     */
    enum class DeviceType {
        PHONE,
        TABLET,
        TV;

        /**
         * Phone and tablet share the value 1; only TV maps to 2.
         */
        fun toCommonApiParameter(): Int {
            return when (this) {
                PHONE, TABLET -> 1
                TV -> 2
            }
        }

        /**
         * TV becomes FIRETV only when Build.MANUFACTURER equals "Amazon" exactly (case-sensitive
         * String equality); any other TV maker gets ANDROIDTV, and phone and tablet both map to
         * SMT.
         */
        fun toPlaybackDevice(): VmDevice {
            return when {
                this == PHONE -> VmDevice.SMT
                this == TABLET -> VmDevice.SMT
                this == TV && Build.MANUFACTURER == "Amazon" -> VmDevice.FIRETV
                else -> VmDevice.ANDROIDTV
            }
        }
    }

    /**
     * Required values come through the constructor; each optional setter returns the same builder
     * through apply, so calls can be chained before build().
     */
    class Builder(
        val context: Context,
        val clientId: String,
        val secretId: String,
        val applicationInfo: ApplicationInfo,
        val fullStoryId: String
    ) {
        private var previewEnabled = false
        /**
         * An empty transaction id by default means the free path is taken.
         */
        private var transactionId = ""
        private var info: Player.Info = Player.Info()
        private var taskList: List<PlayerTask> = listOf()
        /**
         * Defaults to true, so the player is prepared as soon as it is created unless
         * prepare(false) is called.
         */
        private var prepareFlag = true
        private var applicationId = ""
        private var accessToken = ""
        private var deviceType = DeviceType.PHONE
        /**
         * Int.MAX_VALUE imposes no caller cap; it is passed straight to the bitrate selector.
         */
        private var maxBitrate: Int = Int.MAX_VALUE
        /**
         * -1 means no override, because the controller honours only 1 and 2.
         */
        private var encodeVersionOverride: Int = -1

        fun accessToken(accessToken: String) = apply {
            this.accessToken = accessToken
        }

        fun applicationId(applicationId: String) = apply {
            this.applicationId = applicationId
        }

        /**
         * Each call constructs a new controller, whose init starts the network requests
         * immediately.
         */
        fun build() = CyreRixPlayerController(
            context,
            clientId,
            secretId,
            fullStoryId,
            transactionId,
            previewEnabled,
            info,
            taskList,
            prepareFlag,
            applicationId,
            accessToken,
            deviceType,
            applicationInfo,
            maxBitrate,
            encodeVersionOverride
        )

        fun deviceType(deviceType: DeviceType) = apply {
            this.deviceType = deviceType
        }

        /**
         * Only 1 or 2 take effect; for example, 3 or 0 leaves the server's encodeVersion in use.
         */
        fun forceReplaceEncodeVersionTo(encodeVersion: Int) = apply {
            this.encodeVersionOverride = encodeVersion
        }

        fun info(info: Player.Info) = apply {
            this.info = info
        }

        fun isPreview(isPreview: Boolean) = apply {
            this.previewEnabled = isPreview
        }

        fun maxBitrate(maxBitrate: Int) = apply {
            this.maxBitrate = maxBitrate
        }

        fun prepare(prepare: Boolean) = apply {
            this.prepareFlag = prepare
        }

        fun taskList(taskList: List<PlayerTask>) = apply {
            this.taskList = taskList
        }

        fun transactionId(transactionId: String) = apply {
            this.transactionId = transactionId
        }
    }

    /**
     * Taken from each playback response and reused by setPlaybackParameters to recompute the
     * bitrate without a new request.
     */
    private var encodeVersion: Int = 0
    private val apiClient: CommonApiClient
    private val playbackRequest: PlaybackRequest
    private val playbackClient: PlaybackClient
    /**
     * Starts at Q_SD and is replaced by each response's maxQualityConsent.
     */
    private var qualityConsent = VmQualityConsent.Q_SD
    private val bitrateSelector = CyreRixBitrateSelector()
    /**
     * Bitrate sent to key auth; setPlaybackParameters rebuilds the player only when a recomputed
     * value differs from it.
     */
    private var selectedBitrate: Int = 0
    /**
     * Set by prepare() while no player exists and never cleared, so every later rebuilt player is
     * prepared as well.
     */
    private var shouldPrepare = shouldPrepare
    /**
     * Keeps the latest player for late subscribers to status and error; it still holds the old
     * player after release, so playerReleased hides it.
     */
    private val playerSubject: BehaviorSubject<SimplePlayerController> = BehaviorSubject.create()
    /**
     * Stays true after being replayed, so a player rebuilt later starts again; pauseAfterPrepared,
     * by contrast, is reset once used.
     */
    private var startAfterPrepared = false
    private var pauseAfterPrepared = false
    /**
     * Only the most recent seek made without a player is kept.
     */
    private var pendingSeekMillis: Int? = null
    /**
     * When true, currentPlayer returns null, so control calls fall back to the pending fields.
     */
    private var playerReleased = false
    /**
     * Stored so it can be attached to each player created after it was set.
     */
    private var mainPlayerView: PlayerView? = null
    /**
     * Container whose children are replaced: each new player's view is added, and release removes
     * them all.
     */
    override val view: ViewGroup = RelativeLayout(context)
    /**
     * Updated by setPlaybackParameters and read the next time initPlayer selects a bitrate.
     */
    private var maxBitrate = maxBitrate
    private var disposables = CompositeDisposable()
    private val errorSubject: PublishSubject<Player.PlayerException> = PublishSubject.create()

    /**
     * Null before the first player is published and between release and the next successful setup.
     */
    private val currentPlayer: SimplePlayerController?
        get() = if (playerReleased) null else playerSubject.value

    override val info: Player.Info
        get() = currentPlayer?.info ?: Player.Info()

    /**
     * Throws until the first setup chain has succeeded.
     */
    override val playerView: PlayerView
        get() = currentPlayer?.playerView ?:
                throw IllegalStateException("player is not initialized yet")

    /**
     * switchMap drops the old player's status stream when a new player is published; hide keeps
     * callers from reaching the subject itself.
     */
    override val status: Observable<Player.Status>
        get() = playerSubject
            .switchMap { it.status }
            .hide()

    init {
        // A non-empty transaction id switches the API client, request and playback client to their
        // rental forms together.
        val isRental = transactionId.isNotEmpty()
        val cookie = YJCookie.getInstance()
        apiClient = if (isRental) {
            CommonApiClient.getClient(applicationInfo)
        } else {
            CommonApiClient.getFreeClient(applicationInfo)
        }
        playbackRequest = if (isRental) {
            PlaybackRequest.RentalRequest(
                fullStoryId,
                deviceType.toPlaybackDevice(),
                transactionId
            )
        } else {
            PlaybackRequest.FreeRequest(
                fullStoryId,
                deviceType.toPlaybackDevice(),
                isPreview
            )
        }
        playbackClient = if (isRental) {
            PlaybackClient.RentalPlaybackClient.getInstance(cookie)
        } else {
            PlaybackClient.FreePlaybackClient.getInstance(cookie)
        }

        // The app id and token are set through PlaybackClient itself rather than the chosen
        // instance, before initPlayer issues the first request.
        PlaybackClient.setAppId(applicationId)
        PlaybackClient.setAccessToken(accessToken)
        // Called last so every val above is assigned before the chain uses it.
        initPlayer(info)
    }

    private fun initPlayer(info: Player.Info) {
        // Releasing first cancels any earlier chain and the old player, so only one setup can
        // publish a player at a time.
        release()
        // Reuses a token the client already holds; otherwise a client-credentials request fetches
        // one and stores it on the client.
        val apiClientSingle = if (apiClient.hasCyreRixAccessToken()) {
            Single.just(apiClient)
        } else {
            apiClient
                .requestAccessToken(
                    GrantType.ClientCredentials.grantType,
                    clientId,
                    secretId
                )
                .map { apiClient.apply { setCyreRixAccessToken(it.access_token) } }
        }
        // zip waits for both the playback response and the token; only the response is kept, and
        // if either fails, the chain goes to the error handler.
        val disposable = Single.zip(
            playbackClient.request(playbackRequest),
            apiClientSingle,
            BiFunction<PlaybackResponse, CommonApiClient, PlaybackResponse> { response, _ -> response })
            .flatMap {
                encodeVersion = it.encodeVersion
                qualityConsent = it.maxQualityConsent
                // The override replaces the server value before bitrate selection, so the forced
                // version drives the choice.
                if (forcedEncodeVersion in 1..2) {
                    encodeVersion = forcedEncodeVersion
                }
                selectedBitrate = bitrateSelector.select(
                    deviceType,
                    encodeVersion,
                    qualityConsent,
                    maxBitrate,
                    isPreview
                )
                // Key issue uses the login state, user id and play token; the Pair keeps the
                // playback response for the next step.
                apiClient
                    .requestKeyIssue(
                        fullStoryId,
                        it.isLogin,
                        it.userId,
                        it.playToken
                    )
                    .map { keyIssueResponse -> Pair(keyIssueResponse, it) }
            }
            .flatMap {
                // Key auth receives the issued playKey and the selected bitrate; a RentalResponse
                // marks the request as rental.
                apiClient
                    .requestKeyAuth(
                        it.first.playKey,
                        deviceType,
                        selectedBitrate,
                        it.second.isLogin,
                        it.second is PlaybackResponse.RentalResponse,
                        it.second.fullPackId
                    )
                    .map { keyAuthResponse -> Triple(keyAuthResponse, it.first.playKey, it.second) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val resolverInfo = it.first
                val playKey = it.second
                val playbackResponse = it.third
                val movie = resolverInfo.movieInfo
                // The start position comes from info.currentTimeMillis, so a rebuild resumes from
                // the old player's position.
                val movieInfo = MovieInfoForPlayer(
                    movie.playUrl,
                    movie.licenseUrl,
                    null,
                    info.currentTimeMillis.toLong(),
                    DrmType.value(movie.drmType),
                    false
                )
                // The image variant follows the device type; tablet uses its own URL rather than
                // the phone one.
                val titleImageUrl = when (deviceType) {
                    DeviceType.PHONE -> movie.titleImageUrl.sp
                    DeviceType.TABLET -> movie.titleImageUrl.tablet
                    DeviceType.TV -> movie.titleImageUrl.tv
                }
                val seekImageUrl = when (deviceType) {
                    DeviceType.PHONE -> movie.seekImageUrl.sp
                    DeviceType.TABLET -> movie.seekImageUrl.tablet
                    DeviceType.TV -> movie.seekImageUrl.tv
                }
                // A single Image with zero sizes is used, and casting is enabled only when
                // playChromeCastFlag is exactly 1.
                val media = Media(
                    fullStoryId,
                    movie.playUrl,
                    movie.storyName,
                    listOf(Image(0, 0, titleImageUrl)),
                    movie.playChromeCastFlag == 1,
                    seekImageUrl
                )

                val beaconInfo = resolverInfo.beaconInfo
                // ここでbcnサービスに対してリクエストを作成する
                val doubleViewingTask = if (beaconInfo != null &&
                    beaconInfo.doubleViewingData != null &&
                    beaconInfo.doubleViewingData!!.enable == 1) {
                    val beaconClient =
                        BeaconApiClient(beaconInfo.doubleViewingData!!.baseUrl)
                    DoubleViewingCheckTask(
                        beaconClient,
                        beaconInfo.doubleViewingData!!.intervalSec,
                        fullStoryId,
                        playKey,
                        resolverInfo.userId.toString(),
                        beaconInfo.serviceId
                    )
                } else {
                    null
                }

                // Builds a new list with the task appended last, leaving the controller's own
                // taskList unchanged across rebuilds.
                val taskList = doubleViewingTask?.let { task ->
                    this.taskList.toMutableList().also { it.add(task) }.toList()
                } ?: this.taskList
                // The same StreamLogTask instances are reused on every rebuild, so each response
                // overwrites their parameters.
                taskList.filterIsInstance<StreamLogTask>().forEach { task ->
                    task.setParameters(playbackResponse.streamLogParameters)
                }
                // The creator closes over movieInfo, so every CyreRixPlayer it makes plays the
                // stream and license resolved above.
                val player = SimplePlayerController(
                    context, media, taskList, info, false, object :
                        SimplePlayerController.PlayerCreator {
                        override fun create(
                            context: Context,
                            media: Media,
                            info: Player.Info,
                            prefetch: Boolean
                        ) = CyreRixPlayer(context, media, movieInfo, info, prefetch)
                    }
                )
                // Reset before onNext so that currentPlayer returns the new player to the code
                // that follows.
                playerReleased = false
                playerSubject.onNext(player)
                view.addView(player.view)
                this.mainPlayerView?.let {
                    player.setPlayerView(it)
                }
                // Prepare, start or pause and a seek may have been requested before the player
                // existed; the flags replay them here.
                if (shouldPrepare) {
                    player.prepare()
                }
                // Start takes precedence over a recorded pause.
                if (startAfterPrepared) {
                    player.start()
                } else if (pauseAfterPrepared) {
                    player.pause()
                }
                pauseAfterPrepared = false
                // The pending seek is applied after prepare and start or pause have been replayed.
                pendingSeekMillis?.let { player.seekTo(it) }
                pendingSeekMillis = null
            }, {
                // An HttpException is converted through CommonApiException.from and wrapped
                // generically when that returns null.
                val exception = when (it) {
                    is Player.PlayerException -> it
                    is HttpException -> CommonApiException.from(it) ?: Player.PlayerException(it)
                    else -> Player.PlayerException(it)
                }
                errorSubject.onNext(exception)
            })
        // Registered so that release() disposes an in-flight chain before it can publish a player.
        disposables += disposable
    }

    override fun error(): Observable<Player.PlayerException> {
        // Combines errors from whichever player is current with setup failures from initPlayer.
        return Observable.merge(playerSubject
            .switchMap { it.error() },
            errorSubject.hide())
    }

    override fun mute() {
        currentPlayer?.mute()
    }

    override fun pause() {
        // With no player, a pause cancels any earlier pending start.
        currentPlayer?.pause() ?: run {
            startAfterPrepared = false
            pauseAfterPrepared = true
        }
    }

    override fun prepare() {
        currentPlayer?.prepare() ?: run {
            shouldPrepare = true
        }
    }

    /**
     * clear() leaves the CompositeDisposable usable, so initPlayer can add to it again. The
     * released player is no longer returned as currentPlayer.
     */
    override fun release() {
        // clear() runs first, so a response still in flight cannot add a player after release.
        disposables.clear()
        view.removeAllViews()
        currentPlayer?.release()
        playerReleased = true
    }

    override fun seekTo(timeMillis: Int) {
        currentPlayer?.seekTo(timeMillis) ?: run {
            pendingSeekMillis = timeMillis
        }
    }

    /**
     * Applied to the current player now and stored for players created later.
     */
    fun setMainPlayerView(mainPlayerView: PlayerView) {
        (currentPlayer)?.let {
            it.setPlayerView(mainPlayerView)
        }
        this.mainPlayerView = mainPlayerView
    }

    override fun setPlaybackParameters(playbackParameters: PlayerController.PlaybackParameters) {
        // Without a current player, the whole call is ignored, including the playback speed.
        currentPlayer?.let { player ->
            playbackParameters.maxBitrate.also {
                maxBitrate = it
                // Preview never triggers a rebuild. Otherwise, if the selector now returns a
                // bitrate different from selectedBitrate, the player is rebuilt from its current
                // info.
                val justBitrate = if (isPreview) {
                    null
                } else {
                    bitrateSelector.select(
                        deviceType, encodeVersion, qualityConsent, it, isPreview)
                }
                justBitrate?.let { expectedBitrate ->
                    if (expectedBitrate != selectedBitrate) {
                        initPlayer(player.info)
                        // Returning skips setPlaybackSpeed, so the requested speed is not applied
                        // to the rebuilt player.
                        return
                    }
                }
            }
            player.setPlaybackSpeed(playbackParameters.playbackSpeed)
        }
    }

    override fun start() {
        currentPlayer?.start() ?: run {
            startAfterPrepared = true
        }
    }

    /**
     * Unlike start or pause, suspend is not remembered when no player exists.
     */
    override fun suspend() {
        currentPlayer?.suspend()
    }

    override fun unmute() {
        currentPlayer?.unmute()
    }
}
