/*
 * Declares a UI-facing controller that exposes its views, a task list, status and error streams
 * and an Info snapshot, with playback commands like those of Player. Speed and maximum bitrate are
 * applied together through one PlaybackParameters value.
 */
package jp.co.weltalin.gyao.foundation.player

import android.view.View
import io.reactivex.rxjava3.core.Observable

interface PlayerController {
    val view: View
        /**
         * The getter is declared to throw IllegalAccessException, so Java callers must catch it.
         */
        @Throws(IllegalAccessException::class) get
    val playerView: PlayerView
    val taskList: List<PlayerTask>

    /**
     * 各種状態を反映して送ってくる
     */
    val status: Observable<Player.Status>

    /**
     * プレイヤーのエラーを投げてくる
     */
    fun error(): Observable<Player.PlayerException>

    /**
     * maxBitrate defaults to Int.MAX_VALUE, the largest Int, so no bitrate lies above it.
     */
    data class PlaybackParameters(
        val maxBitrate: Int = Int.MAX_VALUE,
        val playbackSpeed: Player.PlaybackSpeed = Player.PlaybackSpeed.DEFAULT,
    )

    /**
     *  Playerの現在の状態を表すState
     */
    val info: Player.Info
    fun setPlaybackParameters(playbackParameters: PlaybackParameters)

    fun prepare()

    /**
     * 準備完了後再生開始
     */
    fun start()

    /**
     * 準備完了後一時停止
     */
    fun pause()

    fun suspend()

    /**
     * 再生する位置を左右に動かす
     */
    fun seekTo(timeMillis: Int)

    /**
     * playerを抜けるとき
     */
    fun release()

    /**
     * Muteの扱い
     */
    fun unmute()

    fun mute()
}
