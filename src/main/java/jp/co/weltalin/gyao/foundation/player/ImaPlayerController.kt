/*
 * Drives an IMA AdsManager as an ad player controller and reports playback through the players
 * emitted by an ImaVideoAdPlayer. Each emitted ExoPlayer is attached to the player view. The
 * statuses and errors of the current player are merged with completion and error events from IMA.
 * A start() call that arrives before IMA reports LOADED is held by a flag and carried out on
 * LOADED. A paused flag, set from observed player statuses, decides whether start() resumes or
 * starts. setAdPlayerView must run before any player is emitted, because the subscription writes
 * to playerView.
 */
package jp.co.weltalin.gyao.foundation.player

import android.content.Context
import android.widget.FrameLayout
import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.foundation.ad.ImaContainerView
import jp.co.weltalin.gyao.foundation.value.Media
import jp.co.weltalin.gyao.foundation.value.Vast

internal class ImaPlayerController(
    internal val context: Context,
    private val adsManager: AdsManager,
    private val videoAdPlayer: ImaVideoAdPlayer,
    internal val containerView: ImaContainerView
) : AdPlayerController {
    /**
     * Set when start() comes before LOADED, so the LOADED handler starts the ads instead.
     */
    private var shouldStartAfterPrepared = false
    private var prepared = false
    private var paused = false

    override val viewOptions: AdBasePlayerView.ViewOptions = AdBasePlayerView.ViewOptions(true)
    override val loggerList: List<AdViewLogger> = emptyList()
    override val view = FrameLayout(context)

    private val statusSubject = PublishSubject.create<Player.Status>()
    /**
     * Player statuses without COMPLETED and ERROR, plus the controller's own COMPLETED once all
     * ads finish.
     */
    override val status: Observable<Player.Status> = Observable.merge(
        videoAdPlayer.player().switchMap(StatusSelector)
            .filter(NotEndedPredicate),
        statusSubject
    )

    private val errorSubject = PublishSubject.create<Player.PlayerException>()

    override fun error(): Observable<Player.PlayerException> = Observable.merge(
        videoAdPlayer.player().switchMap(ErrorSelector),
        errorSubject
    )

    override lateinit var playerView: AdBasePlayerView
        private set

    override val info: Player.Info
        get() = videoAdPlayer.player?.info ?: Player.Info()

    override val taskList: List<PlayerTask> = emptyList()
    override val vastAd: Vast.Ad?
        get() = null
    /**
     * AdExoPlayer sets this to the frame that holds its video and the IMA container. PlayerCreator
     * empties it before building the next ad player.
     */
    internal var adContainer: ViewGroup? = null
    private val disposables = CompositeDisposable()

    init {
        disposables += videoAdPlayer.player().subscribe(Consumer {
            playerView.setPlayer(it)
        })

        val statusObservable = videoAdPlayer.player().switchMap(StatusMapper)

        // On PLAYING after a pause, start() runs while paused is still true, so it resumes; only
        // then is the flag cleared.
        disposables += statusObservable
            .filter(Predicate { it == Player.Status.PLAYING && paused })
            .subscribe(Consumer {
                start()
                paused = false
            })

        disposables += statusObservable
            .filter(PausedStatusPredicate)
            .subscribe(Consumer {
                paused = true
            })

        // Hands the ad player a factory that builds AdExoPlayer instances tied to this controller.
        videoAdPlayer.playerCreator = PlayerCreator(this)

        adsManager.addAdEventListener { adEvent ->
            when (adEvent.type) {
                AdEvent.AdEventType.LOADED -> {
                    prepared = true
                    // Honours a start() that was requested before loading finished.
                    if (shouldStartAfterPrepared) {
                        adsManager.start()
                    }
                }
                // COMPLETED is sent here because player COMPLETED statuses are filtered out of
                // status.
                AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                    adsManager.destroy()
                    containerView.release()
                    statusSubject.onNext(Player.Status.COMPLETED)
                }
                else -> { }
            }
        }

        adsManager.addAdErrorListener { adError ->
            errorSubject.onNext(ImaPlayerController.Exception(adError.error))
        }
    }

    override fun mute() {
        videoAdPlayer.player?.mute()
    }

    override fun pause() {
        adsManager.pause()
    }

    override fun prepare() {
        val adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings()
        // Caps ad media bitrate at 400 kbps.
        adsRenderingSettings.setBitrateKbps(400)
        adsManager.init(adsRenderingSettings)
    }

    /**
     * Undoes setAdPlayerView: detaches touch forwarding and the player view, drops the player
     * subscriptions, then destroys the manager.
     */
    override fun release() {
        (playerView as? AdPlayerView)?.clearTouched()
        view.removeAllViews()
        disposables.clear()
        adsManager.destroy()
    }

    override fun seekTo(timeMillis: Int) {
        // NOP
    }

    /**
     * Forwards IMA container touches when the view is an AdPlayerView, then hosts the view inside
     * view.
     */
    override fun setAdPlayerView(adPlayerView: AdBasePlayerView) {
        (adPlayerView as? AdPlayerView)?.addTouched(containerView.touched())
        this.playerView = adPlayerView
        view.addView(playerView)
    }

    override fun setPlaybackParameters(playbackParameters: PlayerController.PlaybackParameters) {
        // TODO: impl
    }

    override fun start() {
        if (!prepared) {
            shouldStartAfterPrepared = true

            return
        }

        // paused reflects an observed PAUSED status, so resume only follows a real pause.
        if (paused) {
            adsManager.resume()
        } else {
            adsManager.start()
        }
    }

    override fun suspend() {
        adsManager.pause()
    }

    override fun unmute() {
        videoAdPlayer.player?.unmute()
    }

    /**
     * For each ad media info, clears the previous ad's views from the shared container and returns
     * an ExoPlayer for the ad URL that plays when ready at half volume.
     */
    internal class PlayerCreator(val controller: ImaPlayerController) : (AdMediaInfo, AdPodInfo) -> ExoPlayer {
        override operator fun invoke(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo): ExoPlayer {
            controller.adContainer?.removeAllViews()

            // Only the URL is taken from adMediaInfo; the same Media serves as both media and
            // videoMedia.
            val media = Media("", adMediaInfo.url, "", emptyList(), false)
            val exoPlayer = AdExoPlayer(
                this,
                media,
                controller.context,
                media,
                Player.Info(),
                true
            )
            exoPlayer.setVolume(.5f)

            return exoPlayer
        }
    }

    /**
     * Wraps IMA ad errors so they are emitted through error().
     */
    internal class Exception(throwable: Throwable) : Player.PlayerException(throwable)

    companion object
}
