/*
 * Sends VAST tracking beacons as an ad plays. The player calls onTime repeatedly. The first call
 * with a positive duration builds the status list once, and every call then lets each Status fire
 * its URL as soon as the position reaches its time. A separate counter sends the viewable
 * impression after two seconds of playing. onCompleted sends the completion URLs. Once
 * setSkipped(true) is called, both paths return early.
 */
package jp.co.weltalin.gyao.foundation.player

import androidx.annotation.VisibleForTesting
import io.reactivex.rxjava3.core.Observable
import jp.co.weltalin.gyao.foundation.network.BeaconSender
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * VAST のプレイヤータスク
 *
 * 再生時間は[Vast.Ad.progressTrackingList]の中から、[Vast.Ad.ProgressTracking.ProgressRateTracking]と
 * [Vast.Ad.ProgressTracking.ProgressTimeTracking]のみを使用します。
 *
 * 1. 再生開始
 *   [Vast.Ad.impressionList], [Vast.Ad.creativeViewTrackingList] -> [PlayerTask.onTime] で再生位置が1ミリ秒以上になったら
 * 1. 再生時間
 *   [Vast.Ad.progressTrackingList] -> [PlayerTask.onTime] から再生位置を計算して投げる
 * 1. viewable impression
 *   [Vast.Ad.viewableImpressionList] -> [PlayerTask.onTime] で2秒以上再生されたら
 * 1. 再生完了
 *   [Vast.Ad.progressTrackingList] のうち完了トラッキング -> [PlayerTask.onCompleted] から投げる
 *
 * [setSkipped]でスキップフラグがセットされた後は何も投げません。
 *
 * [BeaconSender]を使って期待の時間になったら送信します。
 *
 * リクエストする時間の[statusList]を作成し、[onTime]が呼ばれるたびにチェックを行います。
 * チェックの結果、リクエストすべきと判断したなら[BeaconSender.send]を呼びます。
 * 投げたら[Status.sent]をtrueにセットし、二重に投げないようにします。
 */
internal class VastBeaconTask(private val ad: Vast.Ad,
                              private val beaconSender: BeaconSender,
                              private val mediaFile: Vast.Ad.MediaFile) : PlayerTask {

    /**
     * Stays unset until onTime sees a positive duration. statusInitialized guards it, so it is
     * built only once; a later change in duration does not move the rate-based times.
     */
    private lateinit var statusList: List<Status>

    private var statusInitialized = false

    /**
     * 再生で経過した秒数
     */
    private var elapsedSec = 0

    private var skipped = false

    private var viewableSent = false

    override fun error(): Observable<PlayerTask.PlayerTaskException> {
        return Observable.empty()
    }

    override fun start() {
        // 特に使用しない
    }

    override fun stop() {
        // 特に使用しない
    }

    /**
     * 時間とともに必要なURLにリクエストします。
     *
     * @param info プレイヤーの状態
     * @param intervalSec 再生中の経過秒数に加算する秒数
     */
    override fun onTime(info: Player.Info, intervalSec: Int) {
        if (skipped) return
        // A zero or negative duration returns before the list is built, so rate-based times are
        // never computed against a duration of 0.
        if (info.durationMillis <= 0) return

        val durationMillis = info.durationMillis

        if (!statusInitialized) {
            statusList = getStatusList(ad, durationMillis, mediaFile.bitrate, beaconSender)
            statusInitialized = true
        }

        // Several statuses can fire in one call: after a seek from 0 to 15000, every status timed
        // at or below 15000 sends its URL at once.
        statusList.forEach { it.onTime(info.currentTimeMillis) }

        // viewable impression は2秒間再生されたときにviewable impressionURLをまとめて投げる
        if (!viewableSent) {
            // Time is counted only while PLAYING. BUFFERING keeps the count, and any other status
            // resets it. The check comes before the add: with intervalSec 1, the calls add 1 and
            // then 2, and the third call sends the beacon.
            if (info.status == Player.Status.PLAYING) {
                if (elapsedSec >= 2) {
                    beaconSender.send(ad.viewableImpressionList)
                    viewableSent = true
                }
                elapsedSec += intervalSec
            } else if (info.status != Player.Status.BUFFERING) {
                elapsedSec = 0
            }
        }
    }

    /**
     * Sends the completion URLs even if onTime never ran or the duration was never known.
     */
    override fun onCompleted() {
        if (skipped) return
        beaconSender.send(getCompleteTrackingList((ad.getProgressTrackingList())))
    }

    /**
     * Passing false re-enables both onTime and onCompleted.
     */
    fun setSkipped(skipped: Boolean) {
        this.skipped = skipped
    }

    /**
     * Progress時間で発火するタイミングを構築するためのまとまり
     */
    @VisibleForTesting
    class Status(@VisibleForTesting val url: String,
                           @VisibleForTesting val timeMillis: Int,
                           private val beaconSender: BeaconSender) {
        private var sent = false
        /**
         * Fires once, on the first call where the position is at or past timeMillis; every later
         * call returns early.
         */
        fun onTime(currentTimeMillis: Int) {
            if (sent) return
            if (currentTimeMillis < timeMillis) return
            beaconSender.send(url)
            sent = true
        }
    }

    /**
     * Behaves like Status, but sends its whole URL list in one send call.
     */
    @Deprecated("getStatusList 移行時まで")
    @VisibleForTesting
    class StatusV1(@VisibleForTesting val urlList: List<String>,
                   @VisibleForTesting val timeMillis: Int,
                   private val beaconSender: BeaconSender) {

        private var sent = false

        fun onTime(currentTimeMillis: Int) {
            if (sent) return
            if (currentTimeMillis < timeMillis) return
            beaconSender.send(urlList)
            sent = true
        }
    }

    companion object {

        /**
         * progressTraking をパースしてstatusListを作成します。
         * URL が空のもの、タイミングが 0 以下のものは破棄します。
         * impression と creativeView のトラッキングは再生開始時に投げるものとして追加します。
         *
         * @param ad 内部でトラッキングをフィルターする
         * @return 構築されたStatusList
         */
        @VisibleForTesting
        fun getStatusList(ad: Vast.Ad,
                                   durationMillis: Int,
                                   bitrate: Int,
                                   beaconSender: BeaconSender): List<Status> {
            val progressStatus = ad.getProgressTrackingList()
                    .filterNot { it.isCompleteTracking || it is Vast.Ad.ProgressTracking.UnknownTracking }
                    .map {
                        // A rate is multiplied by the duration and truncated: 0.25 of 20000 gives
                        // 5000. A rate or time at or below 0 becomes 1, meaning start of playback.
                        // Any other type gets -1, which the later filter drops.
                        val timeMillis = when (it) {
                            is Vast.Ad.ProgressTracking.ProgressRateTracking ->
                                if (it.rate <= 0) 1 else (it.rate * durationMillis).toInt()
                            is Vast.Ad.ProgressTracking.ProgressTimeTracking ->
                                if (it.timeMillis > 0) it.timeMillis else 1
                            else -> -1
                        }
                        // Only entries that work out to exactly 1 ms get the bitrate placeholder
                        // replaced. That includes a time tracking of 1 and a rate whose product
                        // truncates to 1.
                        val url = if (timeMillis == 1) {
                            startTrackingEventReplaceBitrate(it.url, bitrate)
                        } else {
                            it.url
                        }
                        Status(url, timeMillis, beaconSender)
                    }
                    .filter { it.url.isNotEmpty() && it.timeMillis > 0 }
            // Impression and creativeView URLs fire at 1 ms without bitrate replacement, and empty
            // URLs here are not filtered.
            val impressionStatus = ad.getImpressionList().map { Status(it, 1, beaconSender) }
            val creativeViewTrackingStatus = ad.getCreativeViewTrackingList().map { Status(it, 1, beaconSender) }
            return progressStatus + impressionStatus + creativeViewTrackingStatus
        }

        @VisibleForTesting
        fun startTrackingEventReplaceBitrate(url: String, bitrate: Int): String {
            // Replaces every occurrence of the placeholder with the decimal bitrate.
            return url.replace(Vast.Ad.START_TRACKING_EVENT_REPLACE_BITRATE, bitrate.toString())
        }

        /**
         * 最後に再生完了トラッキングをビーコンを作る
         *
         * @param progressTrackingList completeだけ投げるためのフィルターをする
         * @return complete タイミングで通知する先のURLのリスト
         */
        @VisibleForTesting
        fun getCompleteTrackingList(progressTrackingList: List<Vast.Ad.ProgressTracking>): List<String> {
            // Keeps only completion trackings, in list order; empty URLs are not removed.
            return progressTrackingList
                    .filter { it.isCompleteTracking }
                    .map { it.url }
        }
    }
}
