/*
 * Saves the viewing position of one video as history through NetworkRepository. onTime adds tick
 * intervals only while playing and sends a save once that count passes 60 seconds. stop sends one
 * more save from the last info received, if there is one.
 */
package jp.co.weltalin.gyao.android.app.ui.player.task

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerTask

/**
 * 視聴履歴設定タスク
 */
class PlayerHistoryTask(
    private val networkRepository: NetworkRepository,
    private val videoUniId: VideoUniId
) : PlayerTask {

    private var sec = 0
    /**
     * This is kept even when not playing, so stop saves the latest position, including a paused
     * one.
     */
    private var info: Player.Info? = null

    override fun stop() {
        info?.let { save(it) }
    }

    override fun start() {}
    override fun onCompleted() {}

    override fun onTime(info: Player.Info, intervalSec: Int) {
        this.info = info
        if (info.status != Player.Status.PLAYING) {
            return
        }
        if (sec > SAVE_INTERVAL_IN_SEC) {
            save(info)

            // The overshoot is kept: with 1-second ticks sec reaches 61, the next tick saves, and
            // 61 % 60 = 1 remains before the interval is added.
            sec %= SAVE_INTERVAL_IN_SEC
        }
        sec += intervalSec
    }

    override fun error(): Observable<PlayerTask.PlayerTaskException> {
        return Observable.never()
    }

    private fun save(info: Player.Info) {
        // The position is in whole seconds, truncated, so 90500 ms becomes 90. Errors are dropped
        // by onErrorComplete, and the subscription is not kept.
        val sec = info.currentTimeMillis / 1000
        networkRepository.putHistory(videoUniId, sec)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .subscribe()
    }

    companion object {
        private const val SAVE_INTERVAL_IN_SEC = 60
    }
}
