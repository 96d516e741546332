/*
 * Reports playback to a DataLakeClient as parameter maps. It sends "started" on the first playing
 * tick, "playing" whenever speed-scaled play time crosses the next multiple of intervalMillis, and
 * "ended" on stop(). Builder turns its settings into defaultParameters, and setParameters and
 * setFullscreen layer extra keys on top. Each send adds per-tick keys that win over both.
 * sendCount, elapsedMillis and lastInfo carry one playback between onTime and stop(), which resets
 * them.
 */
package jp.co.weltalin.gyao.foundation.player.task

import android.annotation.SuppressLint

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

import okhttp3.ResponseBody

import jp.co.weltalin.gyao.foundation.ad.AdvertisingId
import jp.co.weltalin.gyao.foundation.network.datalake.DataLakeClient
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.PlayerTask.PlayerTaskException

import kotlin.math.roundToInt

class StreamLogTask(
    val dataLakeClient: DataLakeClient,
    private val intervalMillis: Int,
    private val defaultParameters: Map<String, Any?>
) : PlayerTask {
    /**
     * Only used by Builder to decide whether, and how, the "autoplay" key is set.
     */
    enum class Trigger {
        AUTO_PLAY,
        USER_ACTION,
        UNKNOWN
    }

    /**
     * value is the string sent as the "dev" parameter.
     */
    enum class Device(val value: String) {
        PHONE("phone"),
        TABLET("tablet"),
        TV("tv")
    }

    /**
     * Number of logs sent in the current playback; the next log is due once elapsedMillis reaches
     * intervalMillis * sendCount.
     */
    private var sendCount: Int = 0
    /**
     * -1 means no playing tick has been seen since construction or stop(), which also tells stop()
     * not to send "ended".
     */
    private var elapsedMillis: Int = -1
    /**
     * Kept so stop(), which gets no Info of its own, can report the last played state.
     */
    private var lastInfo: Player.Info = Player.Info()
    private var extraParameters: Map<String, Any?> = emptyMap()

    /**
     * Responses and failures of the fire-and-forget request are both swallowed, so a failed log
     * never reaches the player.
     */
    private object ResponseBodyConsumer : Consumer<ResponseBody> {
        override fun accept(responseBody: ResponseBody) { /* does nothing */ }
    }

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) { /* does nothing */ }
    }

    override fun start() {
        // does nothing
    }

    /**
     * The Disposable returned by subscribe is deliberately discarded, which this lint check would
     * otherwise flag.
     */
    @SuppressLint("CheckResult")
    private fun sendLog(sec: Int, info: Player.Info, state: String) {
        // With Map plus, later maps win on duplicate keys: per-send values override extra
        // parameters, which override defaults. "sec" uses integer division, so 60000 becomes 60.
        val params = defaultParameters + extraParameters + mapOf(
            "sid" to (info.session?.id ?: ""),
            "sec" to (sec / 1000),
            "pos" to (info.currentTimeMillis / 1000),
            "playback_rate" to info.playbackSpeed.speed,
            "bitrate" to info.videoFormat.bitrate,
            "state" to state
        )

        dataLakeClient.request(params).subscribe(
            ResponseBodyConsumer,
            ErrorConsumer
        )
    }

    override fun error(): Observable<PlayerTaskException> {
        return Observable.empty()
    }

    override fun onTime(info: Player.Info, intervalSec: Int) {
        if (info.status != Player.Status.PLAYING) {
            return
        }

        // Each tick adds wall time scaled by playback speed. For example, speed 1.5 with
        // intervalSec 1 adds 1500 ms, and the first playing tick only arms the counter at 0.
        elapsedMillis = if (elapsedMillis == -1) 0 else (info.playbackSpeed.speed * (intervalSec * 1000)).roundToInt() + elapsedMillis

        // Threshold 0 on sendCount 0 makes the arming tick send "started". With intervalMillis
        // 60000 at normal speed and 1 s ticks, "playing" follows 60 ticks later with sec 60. At
        // most one log goes out per tick, and the sent sec is the threshold, not the actual
        // elapsed time.
        if (elapsedMillis >= intervalMillis * sendCount) {
            val state = when (sendCount) {
                0 -> STATE_STARTED
                else -> STATE_PLAYING
            }
            sendLog(intervalMillis * sendCount, info, state)
            sendCount++
        }

        lastInfo = info
    }

    override fun onCompleted() {
        // does nothing
    }

    override fun stop() {
        // Nothing was played since the last reset, so no "ended" log is sent.
        if (elapsedMillis == -1) {
            return
        }
        // "ended" reports the actual speed-scaled elapsed time rather than an interval multiple.
        sendLog(elapsedMillis, lastInfo, STATE_ENDED)
        sendCount = 0
        elapsedMillis = -1
        lastInfo = Player.Info()
    }

    fun setParameters(parameters: Map<String, Any?>) {
        // Accumulates across calls, and a repeated key replaces its earlier value.
        extraParameters = extraParameters + parameters
    }

    /**
     * Excludes the per-send keys that sendLog adds.
     */
    fun getParameters(): Map<String, Any?> = defaultParameters + extraParameters

    fun setFullscreen(isFullscreen: Boolean) {
        // Overrides the "fs" default that Builder set at build time.
        setParameters(mapOf("fs" to isFullscreen))
    }

    class Builder(private val dataLakeClient: DataLakeClient, advertisingIdInfo: AdvertisingId.Info) {
        /**
         * When ad tracking is limited, the literal "optout" is sent as "ifa" instead of the ID.
         */
        private val advertisingId = if (advertisingIdInfo.isLimitAdTrackingEnabled) {
            "optout"
        } else {
            advertisingIdInfo.id
        }
        private var fullscreen = false
        private var device: Device = Device.PHONE
        private var testMode = false
        private var playerId = ""
        private var pageUrl = ""
        private var refererUrl = ""
        private var trigger: Trigger = Trigger.UNKNOWN
        private var source = ""
        private var service = "gyao"
        private var pageType = "player"
        private var embedPosition = ""
        private var vrUuid = ""
        private var intervalMillis = 60 * 1000

        fun isFullscreen(isFullscreen: Boolean): Builder {
            fullscreen = isFullscreen
            return this
        }

        fun device(device: Device): Builder {
            this.device = device
            return this
        }

        fun isTest(isTest: Boolean): Builder {
            testMode = isTest
            return this
        }

        fun playerId(playerId: String): Builder {
            this.playerId = playerId
            return this
        }

        fun pageUrl(pageUrl: String): Builder {
            this.pageUrl = pageUrl
            return this
        }

        fun refererUrl(refererUrl: String): Builder {
            this.refererUrl = refererUrl
            return this
        }

        fun trigger(trigger: Trigger): Builder {
            this.trigger = trigger
            return this
        }

        fun source(source: String): Builder {
            this.source = source
            return this
        }

        fun service(service: String): Builder {
            this.service = service
            return this
        }

        fun pageType(pageType: String): Builder {
            this.pageType = pageType
            return this
        }

        fun embedPosition(embedPosition: String): Builder {
            this.embedPosition = embedPosition
            return this
        }

        fun vrUuid(vrUuid: String): Builder {
            this.vrUuid = vrUuid
            return this
        }

        fun intervalMillis(intervalMillis: Int): Builder {
            this.intervalMillis = intervalMillis
            return this
        }

        fun build(): StreamLogTask {
            // These keys are always present, and the optional ones below are added only when set.
            val params = mutableMapOf<String, Any>(
                "apptype" to "app",
                "dev" to device.value,
                "os" to "android",
                "fs" to fullscreen,
                "ifa" to advertisingId,
                "service" to service,
                "pagetype" to pageType
            )

            if (playerId.isNotEmpty()) {
                params["player"] = playerId
            }

            if (pageUrl.isNotEmpty()) {
                params["page"] = pageUrl
            }

            if (refererUrl.isNotEmpty()) {
                params["referer"] = refererUrl
            }

            if (trigger != Trigger.UNKNOWN) {
                // USER_ACTION yields false, AUTO_PLAY yields true, and UNKNOWN leaves the key out
                // entirely.
                params["autoplay"] = trigger == Trigger.AUTO_PLAY
            }

            if (source.isNotEmpty()) {
                params["source"] = source
            }

            if (embedPosition.isNotEmpty()) {
                params["embed_pos"] = embedPosition
            }

            if (vrUuid.isNotEmpty()) {
                params["gy_vr_uuid"] = vrUuid
            }

            if (testMode) {
                params["test"] = true
            }

            // Adding to emptyMap copies the mutable map into a new Map typed to match the
            // constructor.
            return StreamLogTask(dataLakeClient, intervalMillis, emptyMap<String, Any>() + params)
        }
    }

    /**
     * Values sent as the "state" parameter.
     */
    companion object {
        const val STATE_STARTED = "started"
        const val STATE_PLAYING = "playing"
        const val STATE_ENDED = "ended"
    }
}
