/*
 * Implements PlayerController without driving any playback. Its status stream reports BUFFERING
 * once and then completes, its error stream completes with no items, and it reports no tasks.
 * Every control call, including activate and setMainPlayerView, returns without changing any
 * state, so the order in which a caller invokes them makes no difference.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.controller

import android.view.View
import io.reactivex.rxjava3.core.Observable
import jp.co.weltalin.gyao.android.app.ui.player.view.MainPlayerView
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.PlayerView

class CyreRixPlayerController : PlayerController {

    override val info: Player.Info
        get() = throw NotImplementedError("An operation is not implemented: not implemented")

    override val playerView: PlayerView
        get() = throw NotImplementedError("An operation is not implemented: not implemented")

    /**
     * Each read builds a new Observable, so each subscriber gets BUFFERING once and then
     * completion and never sees a later status.
     */
    override val status: Observable<Player.Status>
        get() = Observable.just(Player.Status.BUFFERING)

    /**
     * Each read returns an empty list, so nothing iterating the task list runs any PlayerTask.
     */
    override val taskList: List<PlayerTask>
        get() = emptyList()

    override val view: View
        get() = throw NotImplementedError("An operation is not implemented: not implemented")

    /**
     * Completes at once without emitting, so subscribers waiting for a PlayerException never
     * receive one.
     */
    override fun error(): Observable<Player.PlayerException> {
        return Observable.empty()
    }

    override fun mute() {
    }

    override fun pause() {
    }

    override fun prepare() {
    }

    override fun release() {
    }

    override fun seekTo(timeMillis: Int) {
    }

    override fun setPlaybackParameters(playbackParameters: PlayerController.PlaybackParameters) {
    }

    override fun start() {
    }

    override fun suspend() {
    }

    override fun unmute() {
    }

    fun activate() {
    }

    fun setMainPlayerView(mainPlayerView: MainPlayerView<*>) {
    }
}
