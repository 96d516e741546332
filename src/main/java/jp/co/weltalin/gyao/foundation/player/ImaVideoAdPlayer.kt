/*
 * Bridges the IMA SDK's VideoAdPlayer interface onto a Player built for each ad by a pluggable
 * factory. loadAd releases the previous Player, records the AdMediaInfo and pushes the new Player
 * into a BehaviorSubject. Two subscriptions made at construction follow the latest Player's
 * prepared and status streams and turn them into calls on every registered callback. playAd starts
 * a half-second main-thread progress timer that runs until pause, stop, release or the next
 * playAd. loadAd must set adMediaInfo before any stream emits, because the callbacks read it.
 */
package jp.co.weltalin.gyao.foundation.player

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit


class ImaVideoAdPlayer : VideoAdPlayer {

    /**
     * Called by loadAd; when it is null or returns null, nothing new is emitted and player still
     * returns the previous one.
     */
    var playerCreator: ((AdMediaInfo, AdPodInfo) -> Player?)? = null

    /**
     * Holds the latest player, so the player getter and late subscribers to player() see it at
     * once.
     */
    private val playerSubject: BehaviorSubject<Player> = BehaviorSubject.create()

    private val callbacks: MutableList<VideoAdPlayerCallback> = mutableListOf()

    private lateinit var adMediaInfo: AdMediaInfo

    // Set while paused so the next PLAYING status is reported as a resume
    private var paused = false

    private var progressTimer: Disposable = Disposable.empty()

    private val disposables: CompositeDisposable =
        CompositeDisposable()

    init {
        // switchMap drops the previous player's prepared stream whenever loadAd emits a new
        // player, so only the current ad reports onLoaded.
        disposables += playerSubject.switchMap {
            it.prepared
        }.filter {
            it
        }.subscribe {
            callbacks.forEach {
                it.onLoaded(adMediaInfo)
            }
        }

        disposables += playerSubject.switchMap {
            it.status
        }.subscribe {
            when (it) {
                null -> {
                }
                // PLAYING after PAUSED reports onResume, otherwise onPlay; PLAYING, PAUSED,
                // PLAYING gives onPlay, onPause, onResume. The flag is cleared after the loop, so
                // every callback gets the same choice.
                Player.Status.PLAYING -> {
                    callbacks.forEach {
                        if (!paused) {
                            it.onPlay(adMediaInfo)
                        } else {
                            it.onResume(adMediaInfo)
                        }
                    }
                    paused = false
                }
                Player.Status.PAUSED -> {
                    callbacks.forEach {
                        it.onPause(adMediaInfo)
                    }
                    paused = true
                }
                Player.Status.BUFFERING -> {
                    callbacks.forEach {
                        it.onBuffering(adMediaInfo)
                    }
                }
                Player.Status.ERROR -> {
                    callbacks.forEach {
                        it.onError(adMediaInfo)
                    }
                }
                Player.Status.COMPLETED -> {
                    callbacks.forEach {
                        it.onEnded(adMediaInfo)
                    }
                }
                else -> {
                }
            }
        }
    }

    val player: Player?
        get() = playerSubject.value

    override fun addCallback(callback: VideoAdPlayerCallback) {
        callbacks.add(callback)
    }

    override fun getAdProgress(): VideoProgressUpdate {
        // With no player a default Info is used; VIDEO_TIME_NOT_READY is returned whenever the
        // info is not prepared.
        val playerInfo = player?.info ?: Player.Info()

        return if (playerInfo.isPrepared) {
            VideoProgressUpdate(
                playerInfo.currentTimeMillis.toLong(),
                playerInfo.durationMillis.toLong()
            )
        } else {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }
    }

    override fun getVolume(): Int {
        return 0
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        val currentPlayer = player
        // Sets adMediaInfo before onNext so the init subscriptions report the new ad's info.
        currentPlayer?.release()
        this.adMediaInfo = adMediaInfo
        playerCreator?.invoke(adMediaInfo, adPodInfo)?.let {
            playerSubject.onNext(it)
        }
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        progressTimer.dispose()
        player?.pause()
    }

    override fun playAd(adMediaInfo: AdMediaInfo) {
        // Disposing first keeps a repeated playAd from leaving two timers running.
        progressTimer.dispose()
        progressTimer =
            Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    callbacks.forEach {
                        // Progress is recomputed on each tick, so ticks before preparation report
                        // VIDEO_TIME_NOT_READY.
                        it.onAdProgress(adMediaInfo, getAdProgress())
                    }
                }
        player?.start()
    }

    override fun release() {
        progressTimer.dispose()
        callbacks.clear()
        // The init subscriptions are not recreated, so the instance stops forwarding player events
        // after release.
        disposables.clear()
        playerCreator = null
        player?.release()
    }

    override fun removeCallback(callback: VideoAdPlayerCallback) {
        callbacks.remove(callback)
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        progressTimer.dispose()
        // Stopping suspends rather than releases the player; it is released on the next loadAd or
        // release.
        player?.suspend()
    }

    fun player(): Observable<Player> {
        // hide lets callers observe players without pushing their own into the subject.
        return playerSubject.hide()
    }
}
