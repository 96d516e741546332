/*
 * Plays ad videos: it inflates its layout, hands the views to the base ad player, and gives
 * callers Rx streams for control visibility, the current VAST ad and a player-prepared signal.
 * setAd records the ad, emits it and resets the skip status to NOT_YET. setPlayer then uses that
 * ad to start a 500 ms poll that marks the skip as COMPLETED, and to set the audio indicator and
 * the title and detail visibility. A subscription in init remembers the player that last reached
 * PLAYING, and currentAspectRatio measures that player. All subscriptions share one
 * CompositeDisposable, which release clears.
 */
package jp.co.weltalin.gyao.android.app.ui.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import jp.co.weltalin.gyao.android.app.databinding.ViewAdPlayerBinding
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd
import jp.co.weltalin.gyao.foundation.player.AdBasePlayerView
import jp.co.weltalin.gyao.foundation.player.AdViewLogger
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.value.Vast
import kotlin.math.roundToInt
import timber.log.Timber

class AdPlayerView(context: Context, attributeSet: AttributeSet? = null) :
    jp.co.weltalin.gyao.foundation.player.AdPlayerView(context, attributeSet) {

    companion object

    /**
     * Wraps a nullable ad because RxJava 3 subjects reject null items; noAd is the shared instance
     * emitted when setAd gets null.
     */
    data class VastAd(val ad: Vast.Ad?) {
        companion object {
            val noAd = VastAd(null)
        }
    }

    /**
     * setAd resets the status to NOT_YET, setPlayer moves it to IN_PROGRESS when the ad has a
     * positive skip offset, and the poll ends it at COMPLETED.
     */
    enum class SkippingStatus {
        NOT_YET, IN_PROGRESS, COMPLETED
    }

    internal val binding: ViewAdPlayerBinding = ViewAdPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    internal val controlVisibilitySubject = BehaviorSubject.createDefault(true)
    /**
     * Has no default value, so vastAd() subscribers get nothing until the first setAd, then the
     * latest ad each time they subscribe.
     */
    private val vastAdSubject = BehaviorSubject.create<VastAd>()
    private val playerPreparedSubject = PublishSubject.create<Unit>()
    private val disposables = CompositeDisposable()

    private var currentAd: Vast.Ad? = null
    private var playingPlayer: Player? = null
    private val skippingStatusSubject = BehaviorSubject.create<SkippingStatus>()
    private var skipPollDisposable: Disposable? = null

    /**
     * Remembers in playingPlayer the player that was current when playback started;
     * currentAspectRatio reads it.
     */
    init {
        // switchMap follows only the newest player's status. Each change to PLAYING takes the
        // latest player at that moment, so playingPlayer keeps the last player that started
        // playing.
        player().switchMap { it.status.map { status -> status == Player.Status.PLAYING } }
            .filter { it }
            .withLatestFrom(player())
            .subscribe {
                playingPlayer = it.second
            }
            .addTo(disposables)

        skippingStatusSubject.distinctUntilChanged()
            .subscribe { }
            .addTo(disposables)

        super.init(
            binding.videoView,
            binding.controlView,
            binding.playPauseButton,
            binding.scaleButtonView,
            binding.circularProgressBar,
            binding.progressBarView,
            binding.titleView,
            binding.detailView,
            binding.iIcon,
            binding.skipButton
        )

        playbackControl.controlVisibility()
            .subscribe {
                // Notify subscribers that visibility of control view changed.
                controlVisibilitySubject.onNext(it)
            }
            .addTo(disposables)
    }

    /**
     * Measured ratio only for a prepared playingPlayer showing a programmatic ad, otherwise 16:9.
     * Example: 1920x1080 gives 1.7777… -> 178 / 100 = 1.78.
     */
    val currentAspectRatio: Float
        get() =
            playingPlayer.let {
                if (it != null &&
                    it.info.isPrepared &&
                    currentAd != null && currentAd?.yahooJapanExtension?.isProgrammatic()!!) {
                    try {
                        // If the view has not been laid out, 0/0 gives NaN and roundToInt throws;
                        // the catch below logs it, and the getter falls through to 16:9.
                        val aspectRatio = playingPlayer!!.videoView.width.toFloat() / playingPlayer!!.videoView.height.toFloat()
                        // Round the aspect ratio to two decimal places
                        // ex) 3.5555555 -> 3.56
                        return@let (aspectRatio * 100).roundToInt() / 100f
                    } catch (e: Exception) {
                        Timber.e(Exception("Can not get current aspect ratio: $e"))
                    }
                }
                // Use default aspect ratio...16:9
                return@let 16f/9f
            }

    fun controlVisibility(): Observable<Boolean> {
        // Returns the subject itself, unlike vastAd() and playerPrepared(), which use hide() so
        // callers cannot push values.
        return controlVisibilitySubject
    }

    fun vastAd(): Observable<VastAd> {
        return vastAdSubject.hide()
    }

    fun playerPrepared(): Observable<Unit> {
        return playerPreparedSubject.hide()
    }

    override fun release() {
        // clear() disposes every subscription, the skip poll included, but the container can still
        // take later adds.
        disposables.clear()
        super.release()
    }

    override fun setAd(
        ad: Vast.Ad?,
        options: AdBasePlayerView.ViewOptions,
        loggerList: List<AdViewLogger>
    ) {
        super.setAd(ad, options, loggerList)

        // setPlayer reads currentAd, so the skip timer and the audio indicator only see this ad if
        // setAd runs before setPlayer.
        currentAd = ad
        if (ad == null) {
            vastAdSubject.onNext(VastAd.noAd)
        } else {
            vastAdSubject.onNext(VastAd(ad))
        }

        // reset skipping status
        skippingStatusSubject.onNext(SkippingStatus.NOT_YET)
    }

    fun setInset(inset: WindowInsetsCompat) {
        ViewCompat.dispatchApplyWindowInsets(binding.controlView, inset)
    }

    override fun setPlayer(player: Player?) {
        super.setPlayer(player)

        // CompositeDisposable.remove also disposes the old poll, so at most one poll runs at a
        // time.
        skipPollDisposable?.let { disposables.remove(it) }
        skipPollDisposable = null

        if (player == null) {
            return
        }

        val ad = this.currentAd
        // set skip button
        if (ad != null && ad.skipOffsetMillis > 0) {
            // Polls the player every 500 ms on the main thread and marks COMPLETED once
            // the playback position reaches skipOffsetMillis. release() cancels it. Each setPlayer
            // call, null included, cancels the previous poll before starting another.
            skippingStatusSubject.onNext(SkippingStatus.IN_PROGRESS)
            // Example: with skipOffsetMillis 5000, a tick reading 4800 keeps polling. The next
            // tick at 5300 is emitted, then takeUntil completes the stream and doOnComplete fires.
            disposables.add(Observable.interval(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map { player.info.currentTimeMillis }
                .takeUntil { currentTimeMillis -> currentTimeMillis >= ad.skipOffsetMillis }
                .doOnComplete {
                    skippingStatusSubject.onNext(SkippingStatus.COMPLETED)
                }
                .subscribe { }
                .also { skipPollDisposable = it }
            )
        }

        // Show the no-volume indicator only when the ad declares audio that does not exist
        binding.nonVolume.root.visibility = if (currentAd == null || currentAd!!.yahooJapanExtension.audio.isEmpty() || currentAd!!.yahooJapanExtension.audio.exist()) GONE else VISIBLE

        // Only hides; nothing here sets the title and detail views back to visible for a later ad.
        if (PlayerExternalAd.from(currentAd) != PlayerExternalAd.Empty) {
            binding.titleView.visibility = GONE
            binding.detailView.visibility = GONE
        }
    }
}
