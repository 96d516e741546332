/*
 * Builds and drives an inline video player for one item in a timeline, and reports its lifecycle
 * through a status stream. The build call fetches the video's metadata off the main thread, then
 * prepares the media and tracking tasks together, and finally creates a player controller on the
 * main thread. The controller's own status is translated into this class's Status values. The
 * start call is honoured only once the status has reached IDLE, PAUSED or COMPLETED. Calling
 * release marks the status RELEASED so that any build still in progress is discarded.
 */
package jp.co.weltalin.gyao.android.app.ui.timeline

import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.track.AppsFlyer
import jp.co.weltalin.gyao.android.app.ui.player.task.PlayerLogTask
import jp.co.weltalin.gyao.android.app.ui.player.task.StreamBeaconTaskFacade
import jp.co.weltalin.gyao.android.app.ui.player.view.AdPlayerView
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository
import jp.co.weltalin.gyao.android.core.domain.model.item.ItemTitle
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository
import jp.co.weltalin.gyao.android.player.MediaBuilderFacade
import jp.co.weltalin.gyao.foundation.ad.VastClient
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.SimplePlayerController
import jp.co.weltalin.gyao.foundation.value.Media
import jp.co.weltalin.gyao.foundation.value.VrMeasurement
import timber.log.Timber

class TimelinePlayerController(
    internal val context: Context,
    private val spaceId: SpaceId,
    title: ItemTitle,
    scaleChangedListener: (Boolean) -> Unit
) {
    private val pref = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * BehaviorSubject keeps the latest status, so new subscribers get it at once and start() can
     * read it through value; it begins at PREPARE.
     */
    internal val status = BehaviorSubject.createDefault(Status.PREPARE)
    fun status(): BehaviorSubject<Status> = status
    /**
     * The scale listener is attached once at construction and stays on this view across rebuilds.
     */
    internal val timelinePlayerView = TimelinePlayerView(context).apply { setScaleChangeListener(scaleChangedListener) }
    internal val adPlayerView = AdPlayerView(context, null)
    private var controller: PlayerController? = null

    /**
     * Get the player's [View]
     * @return view of the current player controller, or null if not built yet
     */
    fun getView(): View? = controller?.view

    // Repository
    private val videoQualityLineRepository: VideoQualityLineRepository
    private val videoQualityRepository: VideoQualityRepository
    private val networkRepository: NetworkRepository
    private val authManager: AuthManager
    private val appsFlyer: AppsFlyer

    /**
     * All repositories and managers are taken from the application's component when the object is
     * created, so the context must belong to the GyaoApplication.
     */
    init {
        val component = GyaoApplication.appComponent(context)
        videoQualityLineRepository = component.videoQualityLineRepository()
        videoQualityRepository = component.videoQualityRepository()
        networkRepository = component.networkRepository()
        authManager = component.authManager()
        appsFlyer = component.appsFlyer()
    }

    /**
     * Build player with [VideoUniId]
     * @param id videoUniId
     */
    fun build(id: VideoUniId) {
        // The status is reset to PREPARE on every build, including rebuilds of an already playing
        // controller, so start() ignores calls until IDLE is emitted again.
        status.onNext(Status.PREPARE)

        networkRepository.getVideoByVideoUniId(id, TimelinePlayerVideo::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    createPlayerController(it)
                },
                {
                    // A fetch failure is delivered as a terminal onError rather than an ERROR
                    // status, so status subscribers see the stream end.
                    status.onError(it)
                    Timber.e(Exception("failed to init timeline player", it))
                }
            )
    }

    private fun createPlayerController(video: TimelinePlayerVideo) {
        // Both the media and the task list must succeed; if either fails, the error callback below
        // emits ERROR. The defer call turns exceptions thrown while building media, such as the
        // checkNotNull failure, into error signals, whereas createTaskList runs immediately.
        Single.zip(
            Single.defer { createMedia(video) },
            createTaskList(video),
            BiFunction { media: Media, taskList: List<PlayerTask> ->
                media to taskList
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .filter { status.value != Status.RELEASED }
            .subscribe(
                { (media, taskList) ->
                    try {
                        // Any previous controller from an earlier build is released before it is
                        // replaced.
                        controller?.release()
                        // Forced in-stream ads need the ad-insertion controller with its separate
                        // ad view; otherwise a plain controller renders only to the timeline view.
                        controller = if (video.inStreamAd.isForcePlayback) {
                            AdInsertionPlayerController(
                                context,
                                media,
                                taskList,
                                Player.Info(),
                                VastClient.getInstance(context),
                                true
                            ).apply {
                                setMainPlayerView(timelinePlayerView)
                                setAdPlayerView(adPlayerView)

                                hideControl()

                                // Inside apply, status resolves to the controller's own
                                // Player.Status stream, which shadows the outer field, and each
                                // value is mapped through emitStatus.
                                status.subscribe {
                                    emitStatus(it)
                                }
                            }
                        } else {
                            SimplePlayerController(
                                context,
                                media,
                                taskList,
                                Player.Info(),
                                true
                            ).apply {
                                setPlayerView(timelinePlayerView)

                                hideControl()

                                status.subscribe {
                                    emitStatus(it)
                                }
                            }
                        }

                        // Emitting IDLE is what makes start() allowed after a build.
                        status.onNext(Status.IDLE)
                    } catch (ex: Exception) {
                        // Only these three exception types are turned into an ERROR status; any
                        // other exception is rethrown from the subscriber.
                        if (ex is NullPointerException || ex is IllegalArgumentException || ex is IllegalStateException) {
                            status.onNext(Status.ERROR)
                            Timber.e(Exception("failed to init timeline player", ex))
                        } else {
                            throw ex
                        }
                    }
                },
                {
                    status.onNext(Status.ERROR)
                    Timber.e(Exception("failed to init timeline player", it))
                }
            )
    }

    internal fun hideControl() {
        timelinePlayerView.playbackControl.hideControl()
        timelinePlayerView.playbackControl.enableDisplayTimeout()
    }

    /**
     * Translates a player status into this class's Status. PLAYING also sends a tracking event
     * each time it occurs, so resuming after a pause is tracked again. Any other player status
     * leaves the public status unchanged.
     */
    internal fun emitStatus(status: Player.Status) {
        when (status) {
            Player.Status.PLAYING -> {
                appsFlyer.trackEvent("playTimeline", null)
                this.status.onNext(Status.PLAYING)
            }
            Player.Status.PAUSED -> this.status.onNext(Status.PAUSED)
            Player.Status.COMPLETED -> this.status.onNext(Status.COMPLETED)
            Player.Status.ERROR -> this.status.onNext(Status.ERROR)
            else -> {
            }
        }
    }

    private fun createMedia(video: TimelinePlayerVideo): Single<Media> {
        // Looks up the quality for the current quality line; if none is present, checkNotNull
        // throws IllegalStateException, which surfaces as ERROR through the zip.
        val quality = checkNotNull(videoQualityRepository.videoQualityOf(videoQualityLineRepository.currentVideoQualityLine).value)
        val appId = context.getString(R.string.brightcove_app_id)
        val policyKey = context.getString(R.string.brightcove_policy_key)

        return MediaBuilderFacade.build(
            context,
            appId,
            policyKey,
            authManager.guid,
            quality.bitrate,
            createVrMeasurement(),
            video.videoUniId,
            video.videoType,
            video.title,
            video.images,
            video.videoSource,
            video.inStreamAd,
            video.externalPlaybackPermission,
            video.concurrencyLimitRequired
        )
    }

    /**
     * Produces the stream beacon task followed by a TIMELINE player log task; the beacon task is
     * always first in the list.
     */
    private fun createTaskList(video: TimelinePlayerVideo): Single<List<PlayerTask>> {
        return StreamBeaconTaskFacade.create(
            context,
            spaceId,
            pref.getString(context.getString(R.string.shared_key_uuid), ""),
            createVrMeasurement(),
            video.streamBeacon,
            "9996"
        ).map {
            listOf(
                it,
                PlayerLogTask(
                    PlayerLogTask.PlayerType.TIMELINE,
                    video.videoUniId,
                    null,
                    null
                )
            )
        }
    }

    /**
     * Reads the uuid and VR panel id from default shared preferences on each call, so changes to
     * those preferences take effect on the next build.
     */
    private fun createVrMeasurement(): VrMeasurement {
        return VrMeasurement(
            pref.getString(context.getString(R.string.shared_key_uuid), ""),
            pref.getString(context.getString(R.string.shared_key_vr_panel_id), "")
        )
    }

    /**
     * Set Checked/Unchecked on player scale checkbox.
     * @param isChecked checked.
     */
    fun setScaleChecked(isChecked: Boolean) {
        timelinePlayerView.setScaleChecked(isChecked)
    }

    /**
     * Start playback.
     */
    fun start() {
        // For example, a call while the status is PREPARE or RELEASED does nothing, so playback
        // cannot start before a build finishes or after release.
        if (status.value !in listOf(Status.IDLE, Status.PAUSED, Status.COMPLETED)) return

        controller?.start()
    }

    /**
     * Reload player
     */
    fun reload() {
        // Unlike start(), this does not check the status; it rewinds to zero and starts whenever a
        // controller exists.
        controller?.seekTo(0)
        controller?.start()
    }

    /**
     * Suspend playback
     */
    fun suspend() {
        controller?.suspend()
    }

    /**
     * Release player
     */
    fun release() {
        // The controller reference is kept after release, but the RELEASED status blocks start()
        // and makes any pending build result be dropped.
        controller?.release()
        status.onNext(Status.RELEASED)
    }

    /**
     * Public lifecycle states: PREPARE while building, IDLE when ready, PLAYING, PAUSED and
     * COMPLETED as mapped from the player, RELEASED after release(), and ERROR on failure.
     */
    enum class Status {
        PREPARE,
        IDLE,
        PLAYING,
        PAUSED,
        COMPLETED,
        RELEASED,
        ERROR
    }
}
