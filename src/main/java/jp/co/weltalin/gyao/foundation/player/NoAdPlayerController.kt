/*
 * Stands in for an ad player when there is no ad. Commands do nothing, streams complete without
 * emitting, lists are empty and vastAd is null. Reading either view throws.
 */
package jp.co.weltalin.gyao.foundation.player

import android.view.View
import io.reactivex.rxjava3.core.Observable
import jp.co.weltalin.gyao.foundation.value.Vast

object NoAdPlayerController : AdPlayerController {
    private val emptyLoggerList = listOf<AdViewLogger>()

    private val defaultViewOptions: AdBasePlayerView.ViewOptions =
        AdBasePlayerView.ViewOptions(false)

    /**
     * The same empty Info instance is returned on every read.
     */
    private val emptyInfo = Player.Info()

    private val emptyStatus: Observable<Player.Status> = Observable.empty()

    private val emptyTaskList: List<PlayerTask> = listOf()

    override val info: Player.Info
        get() = emptyInfo
    override val status: Observable<Player.Status>
        get() = emptyStatus
    /**
     * Throws IllegalAccessException, so callers must not read playerView or view from this object.
     */
    override val playerView: PlayerView
        get() = throw IllegalAccessException()
    override val loggerList: List<AdViewLogger>
        get() = emptyLoggerList
    override val viewOptions: AdBasePlayerView.ViewOptions
        get() = defaultViewOptions
    override val taskList: List<PlayerTask>
        get() = emptyTaskList
    override val view: View
        get() = throw IllegalAccessException()
    override val vastAd: Vast.Ad?
        get() = null

    /**
     * Completes at once, so subscribers never receive a PlayerException from here.
     */
    override fun error(): Observable<Player.PlayerException> {
        return Observable.empty()
    }

    override fun prepare() {
    }

    override fun setPlaybackParameters(playbackParameters: PlayerController.PlaybackParameters) {
    }

    override fun setAdPlayerView(adPlayerView: AdBasePlayerView) {
    }

    override fun seekTo(timeMillis: Int) {
    }

    override fun start() {
    }

    override fun pause() {
    }

    override fun mute() {
    }

    override fun unmute() {
    }

    override fun suspend() {
    }

    override fun release() {
    }
}
