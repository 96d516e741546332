/*
 * Wraps a Player made by a PlayerCreator, forwarding most Player and PlayerController calls to it,
 * and runs a list of PlayerTask objects alongside playback. Construction subscribes to the
 * player's finished and playing statuses, to each task's errors and to a one-second main-thread
 * timer, all in one CompositeDisposable. The running flag ties task start and stop to start,
 * suspend and release. release clears every subscription and releases the player, and nothing here
 * re-creates them.
 */
package jp.co.weltalin.gyao.foundation.player

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import jp.co.weltalin.gyao.foundation.value.Media
import unnamed.PlaybackFlagConsumer
import unnamed.PlaybackFlagPredicate
import unnamed.PlayerCompletionConsumer
import unnamed.PlayingStartConsumer
import unnamed.StatusFinishedPredicate
import unnamed.StatusPlayingPredicate

open class SimplePlayerController @JvmOverloads constructor(
        context: Context,
        media: Media,
        override val taskList: List<PlayerTask>,
        info: Player.Info,
        prepare: Boolean,
        playerCreator: PlayerCreator = defaultPlayerCreator
) : PlayerController, Player {

    companion object {
        /**
         * Media with a brightcoveVideo gets a BrightcovePlayer; any other media gets an ExoPlayer.
         */
        private val defaultPlayerCreator = object : PlayerCreator {
            override fun create(context: Context, media: Media, info: Player.Info, prepare: Boolean): Player =
                    if (media.brightcoveVideo != null) {
                        BrightcovePlayer(context, media, info, prepare)
                    } else {
                        ExoPlayer(context, media, info, prepare)
                    }
        }
    }

    interface PlayerCreator {
        fun create(context: Context, media: Media, info: Player.Info, prepare: Boolean): Player
    }

    /**
     * Must stay above disposables: property initializers run in declaration order and the
     * disposables block subscribes to player.status.
     */
    private val player = playerCreator.create(context, media, info, prepare)

    override val view = RelativeLayout(context)

    private var currentPlayerView: PlayerView? = null

    /**
     * Guards startTasks and stopTasks so each task is started once per stop, even when start or
     * suspend is called repeatedly.
     */
    @JvmField
    var running = false

    /**
     * A PublishSubject does not replay, so task errors raised before error() is subscribed are
     * lost.
     */
    private val errorSubject = PublishSubject.create<Player.PlayerException>()

    private val disposables = CompositeDisposable().apply {
        add(player.status
                .filter(StatusFinishedPredicate.INSTANCE)
                .subscribe(PlayerCompletionConsumer<Any>(this@SimplePlayerController)))

        add(player.status
                .filter(StatusPlayingPredicate.INSTANCE)
                .subscribe(PlayingStartConsumer(this@SimplePlayerController)))

        taskList.forEach { task ->
            add(task.error().subscribe { errorSubject.onNext(it) })
        }

        // Ticks every second on the main thread; PlaybackFlagPredicate decides which ticks reach
        // PlaybackFlagConsumer.
        add(Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .filter(PlaybackFlagPredicate<Any>(this@SimplePlayerController))
                .subscribe(PlaybackFlagConsumer(this@SimplePlayerController)))
    }

    init {
        // A player created already in PLAYING status starts its tasks here without waiting for
        // start().
        if (info.status == Player.Status.PLAYING) {
            startTasks()
        }
    }

    fun startTasks() {
        if (running) return
        running = true

        taskList.forEach { it.start() }
    }

    fun stopTasks() {
        if (!running) return
        running = false

        taskList.forEach { it.stop() }
    }

    /**
     * Errors from the wrapped player and from every task arrive on one stream.
     */
    override fun error(): Observable<Player.PlayerException> = Observable.merge(player.error(), errorSubject.hide())

    override val durationMillis: Observable<Int> get() = player.durationMillis

    override val info: Player.Info get() = player.info

    override val media: Media get() = player.media

    /**
     * Throws until setPlayerView has been called, and again after release.
     */
    override val playerView: PlayerView get() = currentPlayerView ?: throw IllegalStateException("player is not initialized yet")

    override val prepared: Observable<Boolean> get() = player.prepared

    override val status: Observable<Player.Status> get() = player.status

    override val videoView: View get() = player.videoView

    override fun mute() {
        player.mute()
    }

    override fun pause() {
        player.pause()
    }

    override fun prepare() {
        player.prepare()
    }

    /**
     * Tasks and subscriptions stop before the player is released, so no consumer or timer tick
     * acts on a released player.
     */
    override fun release() {
        stopTasks()

        disposables.clear()

        view.removeAllViews()

        currentPlayerView?.setPlayer(null)
        currentPlayerView = null

        player.release()
    }

    override fun seekTo(timeMillis: Int) {
        player.seekTo(timeMillis)
    }

    override fun setMaxVideoBitrate(bitrate: Int) {
        player.setMaxVideoBitrate(bitrate)
    }

    override fun setPlaybackParameters(playbackParameters: PlayerController.PlaybackParameters) {
        player.setMaxVideoBitrate(playbackParameters.maxBitrate)
        player.setPlaybackSpeed(playbackParameters.playbackSpeed)
    }

    override fun setPlaybackSpeed(playbackSpeed: Player.PlaybackSpeed) {
        player.setPlaybackSpeed(playbackSpeed)
    }

    /**
     * Replaces whatever the container held and pushes this controller into the new PlayerView's
     * player subject.
     */
    fun setPlayerView(playerView: PlayerView) {
        view.removeAllViews()

        currentPlayerView = playerView
        playerView.setPlayer(this)
        view.addView(playerView)
    }

    override fun skip(timeMillis: Int) {
        player.skip(timeMillis)
    }

    /**
     * Tasks are started before the wrapped player begins playback.
     */
    override fun start() {
        startTasks()
        player.start()
    }

    override fun suspend() {
        pause()

        stopTasks()

        player.suspend()
    }

    override fun unmute() {
        player.unmute()
    }
}
