/*
 * Reports player failures: a playback error becomes a "plyr_err" tracker event keyed by the video
 * id and is also written to the error log, while ad-request failures from the VMAP and VAST
 * clients only reach the error log, as a JSON-array message. ExceptionData classifies a playback
 * error by content type and can unwrap a Brightcove error to its inner cause. The logger keeps no
 * state between calls.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.log

import com.google.android.exoplayer2.ExoPlaybackException
import jp.co.weltalin.gyao.android.app.sd.ui.player.player.ContentType
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.ad.VastClient
import jp.co.weltalin.gyao.foundation.ad.VmapClient
import jp.co.weltalin.gyao.foundation.player.BrightcovePlayer
import jp.co.weltalin.gyao.foundation.player.Player
import org.json.JSONArray
import timber.log.Timber

class PlayerExceptionLogger(
    private val eventTracker: EventTracker,
) {

    /**
     * The event's domain and detail come from the classified throwable, which may be an inner
     * cause, while Timber still receives the outer throwable with its whole chain.
     */
    fun sendPlayerExceptionLog(contentType: ContentType, throwable: Throwable, videoUniId: VideoUniId) {
        val exceptionData = ExceptionData.from(contentType, throwable)
        eventTracker.event(
            "plyr_err",
            mapOf(
                "type" to exceptionData.type.value,
                "domain" to exceptionData.domain,
                "detail" to exceptionData.detail,
                "id" to videoUniId.value(),
            ),
        )
        Timber.e(throwable)
    }

    fun sendPlayerAdExceptionLog(exception: Exception, videoUniId: VideoUniId?, info: Player.Info?) {
        // Missing id or player info does not stop logging: they become an empty id and a time of
        // -1 in the message.
        val id = videoUniId?.value() ?: ""
        val currentTimeMillis = info?.currentTimeMillis ?: -1
        // Exceptions of any other type give null and are dropped without a log.
        val e = when (exception) {
            is VmapClient.Exception -> PlayerAdException(exception, id, currentTimeMillis)
            is VastClient.Exception -> PlayerAdException(exception, id, currentTimeMillis)
            else -> null
        }
        e ?: return
        Timber.e(e)
    }

    private enum class Type(val value: String) {
        BC("bc"),
        CAST("cast"),
        AD("ad"),
        UNKNOWN("unknown"),
    }

    private class PlayerAdException : Exception {
        constructor(message: String) : super(message)
        /**
         * The message is a JSON array of five strings: id, source tag, the client's requestUrl,
         * playback time and cause text, e.g. ["","vmap",url,"-1",cause] when id and info were
         * null.
         */
        constructor(error: VmapClient.Exception, id: String, currentTimeMillis: Int) : this(
            JSONArray(
                listOf(
                    id,
                    "vmap",
                    error.requestUrl,
                    currentTimeMillis.toString(),
                    error.cause.toString()
                )
            ).toString()
        )

        constructor(error: VastClient.Exception, id: String, currentTimeMillis: Int) : this(
            JSONArray(
                listOf(
                    id,
                    "vast",
                    error.requestUrl,
                    currentTimeMillis.toString(),
                    error.cause.toString()
                )
            ).toString()
        )
    }

    private class ExceptionData(val type: PlayerExceptionLogger.Type, original: Throwable) {
        val domain: String = original::class.java.simpleName
        val detail: String = original.message ?: ""

        companion object {
            fun from(contentType: ContentType, throwable: Throwable): ExceptionData {
                // Branch order matters: CAST and AD are checked first, so a Brightcove exception
                // during a cast or ad keeps its wrapper, and a non-Brightcove error on MAIN is
                // still typed bc.
                return when {
                    contentType == ContentType.CAST -> {
                        ExceptionData(Type.CAST, throwable)
                    }
                    contentType == ContentType.AD -> {
                        ExceptionData(Type.AD, throwable)
                    }
                    throwable is BrightcovePlayer.Exception -> {
                        // Expects a cause here, and another one under an ExoPlaybackException;
                        // e.g. Brightcove → ExoPlaybackException → X reports X's class name and
                        // message.
                        var original = throwable.cause!!
                        if (original is ExoPlaybackException) {
                            original = original.cause!!
                        }
                        ExceptionData(Type.BC, original)
                    }
                    contentType == ContentType.MAIN -> {
                        ExceptionData(Type.BC, throwable)
                    }
                    else -> {
                        ExceptionData(Type.UNKNOWN, throwable)
                    }
                }
            }
        }
    }
}
