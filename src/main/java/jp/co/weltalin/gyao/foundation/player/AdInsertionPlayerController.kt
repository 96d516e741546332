/*
 * Plays one media item with ads by keeping a main SimplePlayerController and swapping ad
 * controllers in and out of a single RelativeLayout. Preroll, midroll and postroll streams are
 * concatenated in that order; each AdPlayerController they emit either switches to that ad, or, if
 * it is NoAdPlayerController, switches back to the main player. controllerSubject holds whichever
 * controller is current, and most playback calls are forwarded to it. The flags muted,
 * prepareRequested and shouldStartAfterPrepared keep requests made while the wrong controller, or
 * none, is current, and replay them at the next switch. The player reports COMPLETED only once the
 * whole ad sequence has completed.
 */
package jp.co.weltalin.gyao.foundation.player

import android.animation.Animator
import android.content.Context
import android.widget.RelativeLayout
import androidx.annotation.MainThread
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Collections
import java.util.concurrent.TimeUnit
import jp.co.weltalin.gyao.foundation.ad.VastClient
import jp.co.weltalin.gyao.foundation.network.BeaconSender
import jp.co.weltalin.gyao.foundation.player.model.Session
import jp.co.weltalin.gyao.foundation.value.AdSet
import jp.co.weltalin.gyao.foundation.value.Media

@MainThread
class AdInsertionPlayerController(
    context: Context,
    media: Media,
    taskList: List<PlayerTask>,
    info: Player.Info,
    vastClient: VastClient?,
    prepare: Boolean
) : PlayerController {
    companion object {
        private const val PLAYER_CONTROLLER_CHANGE_FADE_DURATION = 500L
        /**
         * Midroll times are sampled every 500 ms on the main thread.
         */
        private const val MIDROLL_POLLING_INTERVAL = 500L
    }

    private val mainPlayerController = SimplePlayerController(context, media, taskList, info, false)
    private val error = PublishSubject.create<Player.PlayerException>()
    private val completedSubject = PublishSubject.create<Boolean>()
    private val disposables = CompositeDisposable()
    private val rootLayout = RelativeLayout(context)

    /**
     * Null until the first controller is switched in, so start() and the other forwarding calls
     * must handle null.
     */
    private val currentPlayerController
        get() = controllerSubject.value
    /**
     * A BehaviorSubject, so adError() and getAdStatus() subscribers get the current controller at
     * once.
     */
    private val controllerSubject = BehaviorSubject.create<PlayerController>()

    private var adPlayerView: AdBasePlayerView? = null
    /**
     * Set by the constructor or by prepare() while an ad is current; it is acted on when the main
     * player is switched back in.
     */
    private var prepareRequested = prepare
    /**
     * Set when start() comes before any controller is current; only then does the first controller
     * start itself.
     */
    private var shouldStartAfterPrepared = false
    /**
     * Reapplied to each controller as it is switched in, so mute state carries across ads.
     */
    private var muted = false

    init {
        val adSet = media.adSet ?: throw IllegalArgumentException("AdSet is necessary for playing via AdInsertionPlayerController")
        val prerollIndex = adSet.indexOf("preroll")
        // Without a preroll this emits NoAdPlayerController at once, so the main player is shown
        // first.
        val preroll = if (prerollIndex < 0 || media.skipPreRoll) {
            Observable.just<AdPlayerController>(NoAdPlayerController)
        } else {
            Observable
                .just(VastRequirement(prerollIndex, mainPlayerController.info.session, -1))
                .compose(AdPlayerTransformer(context, adSet, vastClient, media.maxBitrate))
        }
        // Stops when the main player completes, and samples only while it is PLAYING;
        // AdIndexTransformer turns each time into the index of a due midroll. It is subscribed
        // only after the preroll stream completes.
        val midroll = Observable
                .interval(MIDROLL_POLLING_INTERVAL, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .takeUntil(mainPlayerController.status.filter { it == Player.Status.COMPLETED })
                .filter { mainPlayerController.info.status == Player.Status.PLAYING }
                .map { mainPlayerController.info.currentTimeMillis }
                .compose(AdIndexTransformer(adSet, info.currentTimeMillis))
                .map {
                    VastRequirement(it, mainPlayerController.info.session, mainPlayerController.info.videoFormat.bitrate)
                }
                .compose(AdPlayerTransformer(context, adSet, vastClient, media.maxBitrate))
            val postrollIndex = adSet.indexOf("postroll")
            val postroll = mainPlayerController.status
                .filter { it == Player.Status.COMPLETED }
                .take(1)
                .flatMap {
                    if (postrollIndex < 0) {
                        Observable.just<AdPlayerController>(NoAdPlayerController)
                    } else {
                        Observable
                            .just(VastRequirement(postrollIndex, mainPlayerController.info.session, mainPlayerController.info.videoFormat.bitrate))
                            .compose(AdPlayerTransformer(context, adSet, vastClient, media.maxBitrate))
                    }
                }
            // concat keeps the order: midroll is subscribed only after preroll completes, and
            // postroll only after midroll completes.
            val disposable = Observable.concat(preroll, midroll, postroll)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        when (it) {
                            is NoAdPlayerController -> changeToPlayerController()
                            else -> changeToAdPlayerController(it)
                        }
                    },
                    {
                        // An error ends the concatenated stream, so no further ads are switched in
                        // after it.
                        error.onNext(Player.PlayerException(it))
                    },
                    {
                        // The only source of COMPLETED in status.
                        completedSubject.onNext(true)
                    }
                )
            disposables += disposable
            disposables += mainPlayerController.error().subscribe { error.onNext(it) }
    }

    /**
     * Errors of the current ad controller; switchMap drops the previous ad's stream when another
     * ad becomes current, but it stays subscribed while the main player is current.
     */
    fun adError(): Observable<Player.PlayerException> {
        return controllerSubject
            .filter { it != mainPlayerController }
            .switchMap(PlayerController::error)
    }

    override fun error(): Observable<Player.PlayerException> {
        return error.hide()
    }

    fun getAdStatus(): Observable<Player.Status> {
        return controllerSubject
            .filter { it != mainPlayerController }
            .switchMap(PlayerController::status)
    }

    override val info: Player.Info
        get() = mainPlayerController.info

    override val playerView: PlayerView
        get() = mainPlayerController.playerView

    /**
     * The main player's own COMPLETED is dropped, so listeners see completion only after the
     * postroll step finishes; each access builds a new Observable.
     */
    override val status: Observable<Player.Status>
        get() = Observable.merge(
            mainPlayerController.status.filter { it != Player.Status.COMPLETED },
            completedSubject.map { Player.Status.COMPLETED }
        )

    override val taskList: List<PlayerTask>
        get() = mainPlayerController.taskList

    override val view: RelativeLayout
        get() = rootLayout

    override fun mute() {
        muted = true
        currentPlayerController?.mute()
    }

    override fun pause() {
        currentPlayerController?.pause()
    }

    /**
     * Before any controller is current, or while an ad plays, the request is only stored.
     */
    override fun prepare() {
        if (currentPlayerController == mainPlayerController) {
            mainPlayerController.prepare()
        } else {
            prepareRequested = true
        }
    }

    override fun release() {
        // Disposing first stops the ad streams from switching controllers during teardown.
        disposables.clear()
        rootLayout.removeAllViews()
        mainPlayerController.release()
        currentPlayerController?.release()
    }

    override fun seekTo(timeMillis: Int) {
        // Seeking is ignored while an ad plays or before any controller is current.
        if (currentPlayerController != mainPlayerController) {
            return
        }
        currentPlayerController?.seekTo(timeMillis)
    }

    /**
     * Takes effect at the next switch to an ad, since CompleteAction reads it then.
     */
    fun setAdPlayerView(adPlayerView: AdBasePlayerView) {
        this.adPlayerView = adPlayerView
    }

    fun setMainPlayerView(mainPlayerView: PlayerView) {
        mainPlayerController.setPlayerView(mainPlayerView)
    }

    override fun setPlaybackParameters(playbackParameters: PlayerController.PlaybackParameters) {
        mainPlayerController.setPlaybackParameters(playbackParameters)
    }

    override fun start() {
        currentPlayerController?.start() ?: run {
            shouldStartAfterPrepared = true
        }
    }

    override fun suspend() {
        currentPlayerController?.suspend()
    }

    override fun unmute() {
        muted = false
        currentPlayerController?.unmute()
    }

    private fun changeToAdPlayerController(newController: AdPlayerController) {
        // On the first launch there is no transition, and Observable.empty() completes at once, so
        // CompleteAction runs during subscribe.
        val firstLaunch = currentPlayerController == null
        val transition: Observable<Animator> = when {
            firstLaunch -> Observable.empty()
            // Leaving the main player pauses it and fades it out first (changeToPlayerController starts
            // it again), while one ad following another releases the old ad at once.
            currentPlayerController == mainPlayerController ->
                mainPlayerController.run { pause(); playerView.fadeOut(PLAYER_CONTROLLER_CHANGE_FADE_DURATION) }
            else -> {
                currentPlayerController!!.release()
                Observable.empty()
            }
        }
        // Mute state is applied before the ad is attached or started.
        if (muted) {
            newController.mute()
        } else {
            newController.unmute()
        }

        val disposable = transition
            .doOnComplete(CompleteAction(newController, firstLaunch))
            .subscribe({}, { error.onNext(Player.PlayerException(it)) })

        disposables += disposable
    }

    /**
     * Runs only after the fade has finished, so the main controller stays current until the ad
     * view is attached; then the ad is started.
     */
    private inner class CompleteAction(val newController: AdPlayerController, val firstLaunch: Boolean) : Action {
        override fun run() {
            rootLayout.removeAllViews()
            // If no ad view was set, setAdPlayerView is not called and the controller's own view
            // is added as it stands.
            adPlayerView?.let {
                newController.setAdPlayerView(it)
            }
            rootLayout.addView(newController.view)
            // Published after the view is attached, so adError() and getAdStatus() switch to this
            // ad.
            controllerSubject.onNext(newController)
            // The same rule as for the main player: the ad plays unless it is the first controller
            // and start() was not asked for before it.
            if (!firstLaunch || shouldStartAfterPrepared) {
                newController.start()
            }
        }
    }

    private fun changeToPlayerController() {
        // Guards against a second NoAdPlayerController, e.g. the postroll step finding no postroll
        // after the main player was already shown.
        if (currentPlayerController == mainPlayerController) {
            return
        }

        val firstLaunch = currentPlayerController == null

        val info = mainPlayerController.info
        // A prepare() deferred during an ad is applied here, unless the player is already
        // prepared.
        if (!info.isPrepared && prepareRequested) {
            mainPlayerController.prepare()
        }
        rootLayout.removeAllViews()
        // Releases the ad that just ended; on the first launch there is none.
        currentPlayerController?.release()
        rootLayout.addView(mainPlayerController.view)
        if (muted) {
            mainPlayerController.mute()
        } else {
            mainPlayerController.unmute()
        }
        controllerSubject.onNext(mainPlayerController)

        // After the main player completed, e.g. returning from a postroll, it is neither faded in
        // nor restarted.
        val shouldContinuePlayback = info.status != Player.Status.COMPLETED
        if (shouldContinuePlayback) {
            if (!firstLaunch) {
                mainPlayerController.playerView.fadeIn(PLAYER_CONTROLLER_CHANGE_FADE_DURATION).subscribe()
            }
            if (!firstLaunch || shouldStartAfterPrepared) {
                mainPlayerController.start()
            }
        }
    }

    /**
     * adIndex indexes adSet.ads; bitrate is the main player's current bitrate, or -1 for the
     * preroll.
     */
    internal data class VastRequirement(
        @JvmField val adIndex: Int,
        @JvmField val session: Session?,
        @JvmField val bitrate: Int
    )

    /**
     * Turns each VastRequirement into ad controllers; without a VastClient it ignores its input
     * and emits one NoAdPlayerController and completes, so a midroll stream built this way ends at
     * once.
     */
    internal class AdPlayerTransformer(
        @JvmField val context: Context,
        @JvmField val adSet: AdSet,
        @JvmField val vastClient: VastClient?,
        @JvmField val maxBitrate: Int
    ) :
        ObservableTransformer<VastRequirement, AdPlayerController> {
        @JvmField val beaconSender = BeaconSender.getInstance()

        override fun apply(vastRequirement: Observable<VastRequirement>): ObservableSource<AdPlayerController> {
            return vastClient?.run {
                @Suppress("UNCHECKED_CAST")
                vastRequirement.flatMap(AdInsertionFlattener<Any, Any>(this@AdPlayerTransformer) as Function<VastRequirement, ObservableSource<AdPlayerController>>)
            } ?: run {
                Observable.just<AdPlayerController>(NoAdPlayerController)
            }
        }


    }

    /**
     * Maps playback times to indices of midroll ads that are due, emitting each ad once until
     * playback moves backwards.
     */
    internal class AdIndexTransformer(internal val adSet: AdSet, playerInitialTime: Int) : ObservableTransformer<Int,
            Int> {
        /**
         * One flag per ad in adSet.ads, all false at the start; the indices match those of
         * adSet.ads.
         */
        internal val doneList = ArrayList(Collections.nCopies(adSet.ads.size, false))

        init {
            // When playback starts at a later position, midrolls at or before it are marked done:
            // with a start at 30000 ms, a midroll at 20000 is skipped and one at 40000 stays
            // pending.
            if (playerInitialTime > 0) {
                adSet.ads
                    .withIndex()
                    .filter { it.value.location == "midroll" }
                    .filter { (_, value) -> value.time in 0..playerInitialTime }
                    .forEach { (index, _) -> doneList[index] = true }
            }
        }

        override fun apply(source: Observable<Int>): ObservableSource<Int> {
            // The leading -1 pairs with the first real time; distinctUntilChanged drops repeated
            // times; buffer(2, 1) gives sliding [last, current] pairs, and the size check drops
            // the single trailing buffer at completion.
            return source
                .startWithItem(-1)
                .distinctUntilChanged()
                .buffer(2, 1)
                .filter { it.size == 2 }
                .doOnNext {
                    val lastTime = it[0]
                    val currentTime = it[1]
                    // A backward jump, e.g. 50000 to 10000, clears every flag, so passed midrolls
                    // play again.
                    if (lastTime > currentTime) {
                        for (i in doneList.indices) {
                            doneList[i] = false
                        }
                    }
                }
                .filter { (_, currentTime) -> currentTime > 0 }
                .map {
                    val currentTime = it[1]
                    // Picks the first pending midroll whose time has been reached, or -1: with
                    // midrolls at 10000 and 20000 and a jump to 25000, this tick yields the 10000
                    // ad and the next tick the 20000 ad.
                    doneList.withIndex().indexOfFirst { (index, done) ->
                        !done && adSet.ads[index].location == "midroll" && currentTime >= adSet.ads[index].time
                    }
                }
                .filter { it >= 0 }
                .doOnNext {
                    // Marks the ad so that it is emitted only once.
                    doneList[it] = true
                }
        }
    }
}
