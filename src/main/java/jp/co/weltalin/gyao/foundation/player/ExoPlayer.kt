/*
 * Wraps an ExoPlayer instance behind the Player interface, exposing its state as Rx streams and a
 * view that keeps the video's aspect ratio. setUpPlayer builds the player, track selector and
 * media source, feeds ExoPlayer callbacks into behavior subjects, and waits on prepareSubject
 * before actually preparing. suspend tears the player down while remembering the position, and
 * start rebuilds it by calling setUpPlayer and then prepare. Pending seek, mute and speed are held
 * in fields so they survive a rebuild and are reapplied when the new player prepares.
 */
package jp.co.weltalin.gyao.foundation.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.widget.FrameLayout

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.foundation.value.Media

import kotlin.math.min

open class ExoPlayer(
        private val context: Context,
        override val media: Media,
        info: Player.Info,
        prepare: Boolean
) : Player {
    /**
     * A PublishSubject keeps no value, so a prepare() request only counts if setUpPlayer has
     * already subscribed to it.
     */
    private val prepareSubject = PublishSubject.create<Boolean>()
    private val textureView = TextureView(context)
    /**
     * Minimum buffer is the media's watermark capped at 15 s, and maximum buffer is the watermark
     * itself. For example, 30000 gives 15000/30000 and 8000 gives 8000/8000. Playback starts after
     * 2.5 s of buffer, or 5 s after a rebuffer. A target of -1 leaves the byte budget for the
     * library to derive, and time thresholds win over size.
     */
    private val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 65536))
            .setBufferDurationsMs(min(15000, media.bufferingWatermarkMillis), media.bufferingWatermarkMillis, 2500, 5000)
            .setTargetBufferBytes(-1)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
    private val aspectRatioLayout = AspectRatioFrameLayout(context)

    /**
     * These BehaviorSubjects always hold a value, so the value!! reads in info and the listeners
     * have something to return.
     */
    private val durationSubject = BehaviorSubject.createDefault(0)
    private val statusSubject = BehaviorSubject.createDefault(Player.Status.BUFFERING)
    private val preparedSubject = BehaviorSubject.createDefault(false)
    private var currentVideoFormat = Player.Format.unknown()
    private var playbackSpeed = Player.PlaybackSpeed.DEFAULT

    /**
     * Errors are published, not replayed, so subscribers only see errors raised after they
     * subscribe.
     */
    private val errorSubject = PublishSubject.create<Player.PlayerException>()
    private var player: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    private val disposables = CompositeDisposable()
    /**
     * Desired play state handed to each newly built player; start sets it to true before a
     * rebuild.
     */
    private var playWhenReady = false
    private var muted = false
    /**
     * True between suspend and the start that rebuilds the player; while it is true, player is
     * null.
     */
    private var suspended = false
    /**
     * Pending seek target, or -1 for none. It is applied and reset to -1 when the player prepares.
     */
    private var seekPositionMillis: Int = -1

    /**
     * Index of the first renderer whose type is C.TRACK_TYPE_AUDIO, or -1 when there is no player
     * or no such renderer. mute and unmute toggle this renderer.
     */
    private val videoRendererIndex: Int
        get() {
            val player = player ?: return -1
            return (0 until player.rendererCount)
                    .firstOrNull { player.getRendererType(it) == C.TRACK_TYPE_AUDIO } ?: -1
        }

    /**
     * A pending seek wins over the live position, so info and skip report the saved position
     * before prepare and while suspended.
     */
    private val positionMillis: Int
        get() {
            if (seekPositionMillis != -1)
                return seekPositionMillis
            return player?.currentPosition?.toInt() ?: 0
        }

    /**
     * A restored info with currentTimeMillis 12000 and status PLAYING makes the first prepare seek
     * to 12000 and start playing.
     */
    init {
        seekPositionMillis = info.currentTimeMillis
        playWhenReady = info.status == Player.Status.PLAYING
        playbackSpeed = info.playbackSpeed
        aspectRatioLayout.addView(
                textureView,
                FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                )
        )
        // Must run before prepare(), because prepare only takes effect once setUpPlayer has
        // subscribed to prepareSubject.
        setUpPlayer()
        if (prepare) {
            @Suppress("LeakingThis")
            prepare()
        }
    }

    /**
     * Called from init and again from start after a suspend. Each call creates a new track
     * selector and player and adds new subscriptions, which releasePlayer clears.
     */
    private fun setUpPlayer() {
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        // Placed after trackSelector is assigned, since setMaxVideoBitrate does nothing while it
        // is null.
        setMaxVideoBitrate(media.maxBitrate)
        val exoPlayer = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
                .setTrackSelector(trackSelector!!)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .build().apply {
            playWhenReady = this@ExoPlayer.playWhenReady
            setAudioAttributes(AudioAttributes.Builder()
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build(), false)
        }
        val dataSourceFactory = DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context,
                        "SampleExoPlayer"),
                bandwidthMeter)

        val uri = Uri.parse(media.url)
        // Any URL containing ".m3u8", even in its query, as in "a/b.mp4?p=x.m3u8", is loaded as
        // HLS; everything else is progressive.
        val source: MediaSource = if (media.url.contains(".m3u8")) {
            HlsMediaSource.Factory(dataSourceFactory).apply {
                setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
            }.createMediaSource(MediaItem.fromUri(uri))
        } else {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        }
        // Format events are delivered on the main looper, so currentVideoFormat is written on the
        // main thread.
        source.addEventListener(Handler(Looper.getMainLooper()), MediaSourceListener())

        exoPlayer.addListener(object : com.google.android.exoplayer2.Player.EventListener {
            // STATE_IDLE is not mapped, so the status keeps its last value when the player goes
            // idle.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    com.google.android.exoplayer2.Player.STATE_BUFFERING -> statusSubject.onNext(Player.Status.BUFFERING)
                    // READY reports PLAYING or PAUSED depending on playWhenReady, refreshes the
                    // duration, and flips prepared to true only once per player.
                    com.google.android.exoplayer2.Player.STATE_READY -> {
                        statusSubject.onNext(if (playWhenReady) Player.Status.PLAYING else Player.Status.PAUSED)
                        durationSubject.onNext(exoPlayer.duration.toInt())
                        if (!preparedSubject.value!!) {
                            preparedSubject.onNext(true)
                        }
                    }
                    com.google.android.exoplayer2.Player.STATE_ENDED -> statusSubject.onNext(Player.Status.COMPLETED)
                }
            }

            // The error carries the info snapshot taken now, before ERROR is emitted, so its
            // status is the one from just before the failure.
            override fun onPlayerError(error: ExoPlaybackException) {
                errorSubject.onNext(Exception(error, info))
                statusSubject.onNext(Player.Status.ERROR)
            }
        })

        exoPlayer.addVideoListener(object : com.google.android.exoplayer2.video.VideoListener {
            override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                // For 1920x1080 with a pixel ratio of 1 this gives 1.777…; a zero height falls
                // back to a ratio of 1 instead of dividing by zero.
                val ratio = if (height == 0) 1f else (width * pixelWidthHeightRatio) / height
                aspectRatioLayout.setAspectRatio(ratio)
            }
        })

        // Only the first true after this subscription prepares the player. The subscribe block
        // then reapplies the pending seek, mute and speed, which a freshly built player would
        // otherwise lack.
        disposables += prepareSubject
                .filter(IsTruePredicate)
                .take(1)
                .subscribe {
                    exoPlayer.prepare(source)
                    if (seekPositionMillis != -1) {
                        exoPlayer.seekTo(seekPositionMillis.toLong())
                        seekPositionMillis = -1
                    }
                    if (muted) {
                        mute()
                    }
                    setPlaybackSpeed(playbackSpeed)
                }

        // The surface stream replays its latest Surface, so a player rebuilt after a suspend gets
        // the existing surface at once.
        disposables += textureView.surface().subscribe(SurfaceConsumer(exoPlayer))
        // The screen stays on only while the status is PLAYING.
        disposables += status.subscribe { textureView.keepScreenOn = (it == Player.Status.PLAYING) }
        player = exoPlayer
    }

    private fun releasePlayer() {
        // Clearing first stops the prepare, surface and screen subscriptions before the player is
        // released. prepared drops to false, but the status keeps its last value.
        disposables.clear()
        preparedSubject.onNext(false)
        player?.release()
        player = null
    }

    override fun error(): Observable<Player.PlayerException> {
        return errorSubject.hide()
    }

    /**
     * The duration stream replays the latest value to new subscribers and drops repeats; hide()
     * keeps callers from pushing values into the subject.
     */
    override val durationMillis: Observable<Int> get() {
        return durationSubject.distinctUntilChanged().hide()
    }

    override val info: Player.Info get() {
        return Player.Info(
                isPrepared = preparedSubject.value!!,
                status = statusSubject.value!!,
                currentTimeMillis = positionMillis,
                durationMillis = durationSubject.value!!,
                videoFormat = currentVideoFormat,
                playbackSpeed = playbackSpeed,
                isMuted = muted
        )
    }

    override val prepared: Observable<Boolean> get() {
        return preparedSubject.distinctUntilChanged().hide()
    }

    override val status: Observable<Player.Status> get() {
        return statusSubject.distinctUntilChanged().hide()
    }

    override val videoView: View get() {
        return aspectRatioLayout
    }

    fun getVolume(): Float {
        // Reports 0 while muted or when there is no player, whatever volume was last set.
        return if (muted) 0f else player?.volume ?: 0f
    }

    override fun mute() {
        // Only disables the renderer when a player and a matching renderer exist. The muted flag
        // is still set, and the prepare step calls mute again from that flag.
        trackSelector?.takeIf { videoRendererIndex >= 0 }?.apply { setParameters(buildUponParameters().setRendererDisabled(videoRendererIndex, true)) }
        muted = true
    }

    /**
     * Does nothing while suspended, and it does not change the playWhenReady field used by the
     * next rebuild.
     */
    override fun pause() {
        player?.setPlayWhenReady(false)
    }

    override fun prepare() {
        prepareSubject.onNext(true)
    }

    override fun release() {
        releasePlayer()
        textureView.release()
    }

    /**
     * While suspended, player is null, so the stored value is the only effect; the rebuilt player
     * seeks there when it prepares.
     */
    override fun seekTo(timeMillis: Int) {
        if (suspended) {
            seekPositionMillis = timeMillis
        }
        player?.seekTo(timeMillis.toLong())
    }

    override fun setMaxVideoBitrate(bitrate: Int) {
        trackSelector?.let {
            val value: Int = when (bitrate) {
                Int.MAX_VALUE -> Int.MAX_VALUE
                else -> bitrate
            }
            val parameters: DefaultTrackSelector.Parameters = it.parameters
            val builder: DefaultTrackSelector.ParametersBuilder = parameters.buildUpon()
            val newParameters: DefaultTrackSelector.Parameters = builder.setMaxVideoBitrate(value).build()
            it.setParameters(newParameters)
        }
    }

    /**
     * The speed is saved even without a player, so the next prepare applies it through
     * setPlaybackSpeed.
     */
    override fun setPlaybackSpeed(playbackSpeed: Player.PlaybackSpeed) {
        player?.playbackParameters = PlaybackParameters(playbackSpeed.speed, playbackSpeed.pitch)
        this.playbackSpeed = playbackSpeed
    }

    fun setVolume(value: Float) {
        player?.volume = value
    }

    override fun skip(timeMillis: Int) {
        // Relative to positionMillis. At 60000, skip(-10000) seeks to 50000; the addition is done
        // in Long.
        player?.seekTo(positionMillis + timeMillis.toLong())
    }

    override fun start() {
        // A suspended player resumes only if a position was saved. It then clears suspended, sets
        // playWhenReady so the new player starts playing, rebuilds the player, and prepares it.
        if (suspended) {
            if (seekPositionMillis != -1) {
                suspended = false
                playWhenReady = true
                setUpPlayer()
                prepare()
            }
        } else {
            player?.setPlayWhenReady(true)
        }
    }

    override fun suspend() {
        // The position must be read before releasePlayer nulls player; afterwards positionMillis
        // would fall back to 0.
        seekPositionMillis = positionMillis
        suspended = true
        releasePlayer()
    }

    override fun unmute() {
        trackSelector?.takeIf { videoRendererIndex >= 0 }?.apply { setParameters(buildUponParameters().setRendererDisabled(videoRendererIndex, false)) }
        muted = false
    }

    /**
     * TextureView that keeps its SurfaceTexture across detach and reattach, and publishes a
     * Surface for it.
     */
    class TextureView(context: Context) : android.view.TextureView(context) {
        private val surfaceSubject = BehaviorSubject.create<Surface>()
        private var internalSurfaceTexture: SurfaceTexture? = null

        init {
            surfaceTextureListener = object : android.view.TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    internalSurfaceTexture = surface
                    surfaceSubject.onNext(Surface(surfaceTexture))
                }

                // Returning false tells Android not to release the texture, so it survives
                // detachment; release() frees it later.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = false

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Restore the retained SurfaceTexture when the view is attached again.
            internalSurfaceTexture?.takeIf { it != surfaceTexture }?.also { setSurfaceTexture(it) }
        }

        /**
         * Frees the retained texture; the Surface replayed by the stream still refers to it.
         */
        fun release() {
            internalSurfaceTexture?.release()
            internalSurfaceTexture = null
        }

        fun surface(): Observable<Surface> {
            return surfaceSubject.hide()
        }
    }

    inner class MediaSourceListener : MediaSourceEventListener {
        override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
            // Only video or default-type loads with a non-null format update currentVideoFormat;
            // audio and text loads are ignored.
            mediaLoadData.trackFormat?.takeIf {
                mediaLoadData.trackType == C.TRACK_TYPE_VIDEO || mediaLoadData.trackType == C.TRACK_TYPE_DEFAULT
            }?.run {
                currentVideoFormat = Player.Format.from(this)
            }
        }
    }

    /**
     * Player error type that wraps the underlying throwable with the player info captured when the
     * error occurred.
     */
    class Exception(
            throwable: Throwable,
            info: Player.Info
    ) : Player.PlayerException(throwable, info)

    companion object
}
