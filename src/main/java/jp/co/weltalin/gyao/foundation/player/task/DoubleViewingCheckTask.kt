/*
 * Polls a beacon API for double viewing while playback is running. Each PLAYING tick advances a
 * seconds counter, and reaching checkIntervalSeconds sends a DoubleViewingRequest with the
 * identifiers and the current position. The response goes through StringEscapeFilter into a
 * DoubleViewingConsumer built with this task, and errors reach callers through error().
 */
package jp.co.weltalin.gyao.foundation.player.task

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.PlayerTask.PlayerTaskException
import jp.cyrerix.android.alphalibrary.player.beacon.BeaconApiClient
import jp.cyrerix.android.alphalibrary.player.beacon.requests.DoubleViewingRequest

import unnamed.DoubleViewingConsumer
import unnamed.StringEscapeFilter

/**
 * 2重視聴をチェックする [PlayerTask] の実装クラス。
 *
 * 各インターバル秒数ごとに2重視聴の有無を API から取得します。2重視聴が検知されると呼び出し元にイベントで通知されます。
 *
 * @param beaconApiClient 2重視聴チェック API の [BeaconApiClient]
 * @param checkIntervalSeconds API コールを行うインターバル秒数
 * @param fullStoryId 作品ID
 * @param playKey 作品の再生キー
 * @param userId ユーザー ID
 * @param serviceId サービスID
 */
class DoubleViewingCheckTask(
    private val beaconApiClient: BeaconApiClient,
    private val checkIntervalSeconds: Int,
    private val fullStoryId: String,
    private val playKey: String,
    private val userId: String,
    private val serviceId: String,
) : PlayerTask {
    /**
     * 2重視聴が検知された場合に送出される例外
     */
    class DoubleViewingDetectedException(message: String) : PlayerTaskException(message)

    /**
     * Internal, so code in the same module can push exceptions into it, while callers outside only
     * see it through error().
     */
    internal val errorSubject = PublishSubject.create<PlayerTaskException>()

    /**
     * 前回の API コール時から現在までの経過秒数
     */
    private var elapsedSeconds: Int = -1

    override fun start() {
        // no op
    }

    override fun error(): Observable<PlayerTaskException> {
        // hide() stops subscribers from casting the result back to the subject and emitting into
        // it.
        return errorSubject.hide()
    }

    override fun onTime(info: Player.Info, intervalSec: Int) {
        // Ticks while not playing neither advance the counter nor trigger a check, so only played
        // time counts toward the interval.
        if (info.status != Player.Status.PLAYING) {
            return
        }

        // The first playing tick after construction or stop() only arms the counter at 0. With
        // intervalSec 5 and checkIntervalSeconds 30, ticks give 0, 5, …, 30, so the seventh
        // playing tick sends the request.
        elapsedSeconds = if (elapsedSeconds == -1) 0 else elapsedSeconds + intervalSec

        if (elapsedSeconds >= checkIntervalSeconds) {
            // The position is truncated to whole seconds, so 61999 ms becomes 61.
            val request = DoubleViewingRequest(
                fullStoryId,
                playKey,
                userId,
                serviceId,
                (info.currentTimeMillis / 1000).toInt()
            )
            beaconApiClient.checkDoubleViewing(request)
                .filter(StringEscapeFilter())
                .subscribe(DoubleViewingConsumer(this))

            // Resetting to 0 rather than -1 makes the next interval count from this tick, without
            // another arming tick.
            elapsedSeconds = 0
        }
    }

    override fun onCompleted() {
        // no op
    }

    override fun stop() {
        // Back to -1, so the next playing tick re-arms the counter instead of adding to the
        // previous session.
        elapsedSeconds = -1
    }

    companion object
}
