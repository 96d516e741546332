/*
 * Adapts an AlphaPlayer, and the ExoPlayer it creates, to the Player interface. Exo state
 * callbacks feed BehaviorSubjects that the public prepared, status and duration streams read
 * through distinctUntilChanged. pendingSeekMillis carries the position across suspend and start,
 * with -1 meaning none. The constructor builds the view and player and restores play state from
 * the given info; prepare must run, here or later, before seeks, speed and mute reach the player.
 */
package jp.co.weltalin.gyao.foundation.player.store

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.Player.Format
import jp.co.weltalin.gyao.foundation.player.Player.PlaybackSpeed
import jp.co.weltalin.gyao.foundation.player.Player.PlayerException
import jp.co.weltalin.gyao.foundation.player.Player.Status.BUFFERING
import jp.co.weltalin.gyao.foundation.player.Player.Status.COMPLETED
import jp.co.weltalin.gyao.foundation.player.Player.Status.ERROR
import jp.co.weltalin.gyao.foundation.player.Player.Status.PAUSED
import jp.co.weltalin.gyao.foundation.player.Player.Status.PLAYING
import jp.co.weltalin.gyao.foundation.player.VideoRendererDefaultEventListener
import jp.co.weltalin.gyao.foundation.player.model.Session
import jp.co.weltalin.gyao.foundation.value.Media
import jp.cyrerix.android.alphalibrary.player.player.exo.AlphaPlayer
import jp.cyrerix.android.alphalibrary.player.player.exo.MovieInfoForPlayer

class CyreRixPlayer internal constructor(
        context: Context,
        override val media: Media,
        movieInfo: MovieInfoForPlayer,
        originalInfo: Player.Info,
        prepare: Boolean
) : Player {
    /**
     * Holds surfaceView; its aspect ratio is set from the video size callback so the picture is
     * not stretched.
     */
    override val videoView: View = AspectRatioFrameLayout(context)

    private val internalPrepared = BehaviorSubject.createDefault(false)
    /**
     * distinctUntilChanged keeps the repeated false that release and suspend push from reaching
     * subscribers twice.
     */
    override val prepared: Observable<Boolean> get() = internalPrepared.distinctUntilChanged().hide()
    private val internalStatus = BehaviorSubject.createDefault(BUFFERING)

    override val status: Observable<Player.Status> get() = internalStatus.distinctUntilChanged().hide()
    /**
     * Stays 0 until the first STATE_READY reports the real duration.
     */
    private val internalDurationMillis = BehaviorSubject.createDefault(0)

    override val durationMillis: Observable<Int> get() = internalDurationMillis.distinctUntilChanged().hide()

    /**
     * A PublishSubject, so errors emitted before a subscriber attaches are not replayed to it.
     */
    private val errorSubject = PublishSubject.create<PlayerException>()
    override fun error(): Observable<PlayerException> = errorSubject.hide()

    private val surfaceView = SurfaceView(context)
    private val alphaPlayer: AlphaPlayer

    /**
     * Starts at the restored position so the first prepare seeks there; -1 means no seek is
     * pending.
     */
    private var pendingSeekMillis: Int = originalInfo.currentTimeMillis
    private var suspended = false
    private var playbackSpeed: PlaybackSpeed = originalInfo.playbackSpeed
    private var videoFormat: Format = Format.unknown()
    private var currentSession: Session? = null

    private val disposables = CompositeDisposable()

    private val videoRendererListener = object : VideoRendererDefaultEventListener(), com.google.android.exoplayer2.video.VideoListener {
        // Applies the pixel aspect to the width. Example: 1920x1080 with ratio 1 gives about 1.78;
        // a zero height falls back to 1 to avoid dividing by zero.
        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            (videoView as AspectRatioFrameLayout).setAspectRatio(if (height == 0) 1F else (width * pixelWidthHeightRatio) / height)
        }

        // Forwards the VideoSize overload explicitly to the VideoRendererDefaultEventListener
        // implementation.
        override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) {
            super<VideoRendererDefaultEventListener>.onVideoSizeChanged(videoSize)
        }
    }

    private var muted = false

    override val info: Player.Info
        get() {
            // Snapshot of current state; while a seek is pending it reports that target as the
            // current time.
            return Player.Info(
                    isPrepared = internalPrepared.value!!,
                    status = internalStatus.value!!,
                    currentTimeMillis = currentPositionMillis,
                    durationMillis = internalDurationMillis.value!!,
                    videoFormat = videoFormat,
                    playbackSpeed = playbackSpeed,
                    isMuted = muted,
                    session = currentSession
            )
        }

    init {
        (videoView as AspectRatioFrameLayout).addView(surfaceView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        ))
        // Callbacks arrive through a main-looper Handler, so subject emissions happen on the main
        // thread.
        alphaPlayer = AlphaPlayer(
                context,
                Handler(Looper.getMainLooper()),
                surfaceView,
                movieInfo,
                object : com.google.android.exoplayer2.Player.EventListener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        when (playbackState) {
                            com.google.android.exoplayer2.Player.STATE_BUFFERING -> {
                                internalStatus.onNext(BUFFERING)
                            }
                            com.google.android.exoplayer2.Player.STATE_READY -> {
                                internalStatus.onNext(if (playWhenReady) PLAYING else PAUSED)
                                internalDurationMillis.onNext(exoPlayer!!.duration.toInt())

                                if (!internalPrepared.value!!) {
                                    // A new Session starts on each first ready after prepared went
                                    // false, so every re-prepare after suspend or release gets a
                                    // fresh session.
                                    currentSession = Session.createNewSession()
                                    internalPrepared.onNext(true)

                                }
                                // Falls back to an unknown format when the player reports none.
                                videoFormat = exoPlayer!!.videoFormat?.let { Format.from(it) } ?: Format.unknown()
                            }
                            com.google.android.exoplayer2.Player.STATE_ENDED -> {
                                internalStatus.onNext(COMPLETED)
                            }
                            else -> {
                            }
                        }
                    }

                    override fun onPlayerError(error: ExoPlaybackException) {
                        // info is read before ERROR is pushed, so the attached snapshot holds the
                        // status just before the failure.
                        errorSubject.onNext(CyreRixPlayer.Exception(error, info))
                        internalStatus.onNext(ERROR)
                    }
                }
        )
        // Set before prepare so a restored player resumes in the same play or pause state.
        alphaPlayer.setPlayWhenReady(originalInfo.status == Player.Status.PLAYING)

        // Keeps the screen on only while PLAYING; release clears this subscription.
        disposables += status.subscribe { surfaceView.keepScreenOn = it == PLAYING }
        if (prepare) {
            prepare()
        }
    }

    private val exoPlayer: SimpleExoPlayer?
        get() = alphaPlayer.player

    override fun prepare() {
        alphaPlayer.initializePlayer()
        // If initializePlayer leaves no player, nothing is applied and the pending seek stays for
        // a later prepare.
        exoPlayer?.apply {
            addVideoListener(videoRendererListener)
            if (pendingSeekMillis != -1) {
                seekTo(pendingSeekMillis.toLong())
                // The pending seek is applied once and then cleared, so currentPositionMillis
                // switches to the live player position.
                pendingSeekMillis = -1
            }
            setPlaybackSpeed(playbackSpeed)
            // Only re-applies a mute; an unmuted state leaves the player's volume as it is.
            if (muted) volume = 0F
        }
    }

    override fun release() {
        disposables.clear()
        exoPlayer?.removeVideoListener(videoRendererListener)
        alphaPlayer.releasePlayer()
        internalPrepared.onNext(false)
    }

    override fun suspend() {
        // Taken before the activity pause so the position can be restored when start re-prepares.
        pendingSeekMillis = currentPositionMillis
        suspended = true
        alphaPlayer.onActivityPause()
        internalPrepared.onNext(false)
    }

    override fun start() {
        // When suspended with no pending position, start does nothing.
        if (suspended) {
            val seekMillis = pendingSeekMillis
            if (seekMillis != -1) {
                suspended = false
                alphaPlayer.setPlayWhenReady(true)
                prepare()
            }
        } else {
            alphaPlayer.setPlayWhenReady(true)
        }
    }

    override fun pause() {
        alphaPlayer.setPlayWhenReady(false)
    }

    override fun seekTo(timeMillis: Int) {
        if (suspended) {
            // While suspended the target is only stored; start applies it through prepare.
            pendingSeekMillis = timeMillis
        } else {
            alphaPlayer.seekTo(timeMillis.toLong())
        }
    }

    override fun skip(timeMillis: Int) {
        // Relative to the pending target when one exists. Example: at 10000 ms, skip(5000) seeks
        // to 15000 and skip(-3000) to 7000.
        seekTo(currentPositionMillis + timeMillis)
    }

    override fun setPlaybackSpeed(playbackSpeed: PlaybackSpeed) {
        exoPlayer?.apply {
            playbackParameters.apply {
                val speed = PlaybackParameters(playbackSpeed.speed, playbackSpeed.pitch)
                if (this != speed) {
                    setPlaybackParameters(speed)
                } else {
                    // Returns from setPlaybackSpeed itself, so an unchanged speed leaves the field
                    // untouched; with no player the field is still updated and prepare applies it
                    // later.
                    return
                }
            }
        }
        this.playbackSpeed = playbackSpeed
    }

    override fun mute() {
        // Without a player the call is ignored and muted keeps its old value, so muting before
        // prepare has no effect.
        exoPlayer?.apply {
            volume = 0F
            muted = true
        }
    }

    override fun unmute() {
        exoPlayer?.apply {
            volume = 1F
            muted = false
        }
    }

    override fun setMaxVideoBitrate(bitrate: Int) {
        // do nothing
    }

    /**
     * Precedence: pending seek target, then the live player position, then 0 when there is no
     * player.
     */
    private val currentPositionMillis: Int get() = if (pendingSeekMillis != -1) pendingSeekMillis else exoPlayer?.currentPosition?.toInt() ?: 0

    /**
     * Wraps the ExoPlaybackException together with the info snapshot taken when the error arrived.
     */
    class Exception(throwable: Throwable, info: Player.Info) : PlayerException(throwable, info)
}
