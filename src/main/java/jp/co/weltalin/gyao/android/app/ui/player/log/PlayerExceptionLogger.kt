/*
 * Turns player, ad and playback-API failures into "plyr_err" tracker events and error logs.
 * ExceptionData classifies a throwable into an ErrorType and picks the cause whose class name and
 * message get reported. The two sendPlayerExceptionLog overloads use fromGyao and fromRental
 * respectively, send the event map and then pass the original throwable to Timber. Ad failures
 * never reach the tracker: only AdHttpClient.Exception instances are turned into an
 * AdExceptionLog, whose message is a JSON array, and passed to Timber.
 */
package jp.co.weltalin.gyao.android.app.ui.player.log

import com.google.ads.interactivemedia.v3.api.AdError
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType.AD
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType.CAST
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType.MAIN
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.FullStoryId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.ad.AdHttpClient
import jp.co.weltalin.gyao.foundation.network.playback.gyao.PlaybackException
import jp.co.weltalin.gyao.foundation.player.BrightcovePlayer
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.store.CyreRixPlayer
import org.json.JSONArray
import timber.log.Timber

class PlayerExceptionLogger(private val eventTracker: EventTracker) {

    /**
     * value is the string sent as the "type" parameter of every "plyr_err" event built from an
     * ExceptionData.
     */
    enum class ErrorType(val value: String) {
        BC("bc"), VM("vm"), CAST("cast"), AD("ad"), API("api"), UNKNOWN("unknown")
    }

    class ExceptionData(val type: ErrorType, val cause: Throwable) {

        /**
         * Reported as "domain"; it names the unwrapped cause, so for a wrapped IOException it is
         * "IOException" and not the wrapper's class name.
         */
        val causeName = cause.javaClass.simpleName

        /**
         * HTTP status failures report the code and the requested URI, e.g. code 404 gives "404: "
         * followed by the URI; any other cause reports its message, or an empty string when the
         * message is null.
         */
        fun getMessageDetail(): String {
            return when (cause) {
                is HttpDataSource.InvalidResponseCodeException -> {
                    "${cause.responseCode}: ${cause.dataSpec.uri}"
                }
                else -> cause.message ?: ""
            }
        }

        companion object {
            /**
             * Branch order matters: CAST and AD are checked first, so their throwables are kept
             * whole even when they are BrightcovePlayer.Exception. A BrightcovePlayer.Exception
             * for any other content type is unwrapped and typed BC, a plain MAIN failure is BC
             * too, and everything else is UNKNOWN.
             */
            fun fromGyao(contentType: ContentType, throwable: Throwable): ExceptionData {
                val defaultType = ErrorType.BC
                return when {
                    contentType === CAST -> ExceptionData(
                        ErrorType.CAST,
                        throwable
                    )
                    contentType === AD -> ExceptionData(
                        ErrorType.AD,
                        throwable
                    )
                    throwable is BrightcovePlayer.Exception -> {
                        // Unwraps one or two levels, the wrapper's cause and then, if that is an
                        // ExoPlaybackException, its own cause, so "domain" and "detail" describe
                        // the underlying failure, such as an InvalidResponseCodeException.
                        val cause = throwable.cause!!.let {
                            if (it is ExoPlaybackException) it.cause!! else it
                        }
                        ExceptionData(defaultType, cause)
                    }
                    contentType === MAIN -> ExceptionData(
                        defaultType,
                        throwable
                    )
                    else -> ExceptionData(ErrorType.UNKNOWN, throwable)
                }
            }

            /**
             * Classifies failures for the flow with VM as its default type:
             * CyreRixPlayer.Exception of any content type, or any MAIN failure, gives VM, and
             * every other case gives UNKNOWN.
             */
            fun fromRental(contentType: ContentType, throwable: Throwable): ExceptionData {
                val defaultType = ErrorType.VM
                return when {
                    // Unlike fromGyao, there are no CAST/AD branches here, so a
                    // CyreRixPlayer.Exception is unwrapped for every content type.
                    throwable is CyreRixPlayer.Exception -> {
                        // ExoPlaybackException
                        val cause = throwable.cause!!.let {
                            if (it is ExoPlaybackException) it.cause!! else it
                        }
                        ExceptionData(defaultType, cause)
                    }
                    contentType === MAIN -> ExceptionData(
                        defaultType,
                        throwable
                    )
                    else -> ExceptionData(ErrorType.UNKNOWN, throwable)
                }
            }
        }
    }

    /**
     * Sends the event with "g_ad" set to "true" or "false" from isIma. Timber receives the
     * throwable as passed in, not the unwrapped cause.
     */
    fun sendPlayerExceptionLog(
        contentType: ContentType,
        throwable: Throwable,
        videoUniId: VideoUniId,
        isIma: Boolean = false
    ) {
        val data = ExceptionData.fromGyao(contentType, throwable)
        eventTracker.event(
            "plyr_err", mapOf(
                "type" to data.type.value,
                "domain" to data.causeName,
                "detail" to data.getMessageDetail(),
                "id" to videoUniId.value(),
                "g_ad" to isIma.toString()
            )
        )

        Timber.e(throwable)
    }

    fun sendPlayerExceptionLog(
        contentType: ContentType,
        playerException: Player.PlayerException,
        fullStoryId: FullStoryId
    ) {
        val data = ExceptionData.fromRental(
            contentType,
            playerException
        )

        // Falls back to a default-constructed Player.Info so "bw" and "speed" always have a value
        // when the exception carries no info.
        val info = playerException.info ?: Player.Info()

        eventTracker.event(
            "plyr_err", mapOf(
                "type" to data.type.value,
                "domain" to data.causeName,
                "detail" to data.getMessageDetail(),
                "id" to fullStoryId.value,
                "bw" to info.videoFormat.bitrate.toString(),
                "speed" to info.playbackSpeed.speed.toString()
            )
        )

        Timber.e(playerException)
    }

    /**
     * Any exception that is not an AdHttpClient.Exception is ignored, and no tracker event is sent
     * for ad failures.
     */
    fun sendPlayerAdExceptionLog(exception: Exception, videoUniId: VideoUniId?, info: Player.Info?) {
        if (exception !is AdHttpClient.Exception) {
            return
        }
        // A missing id becomes an empty string, and missing info becomes Player.INVALID_TIME as
        // the position.
        val cid = videoUniId?.value() ?: ""
        val positionMillis = info?.currentTimeMillis ?: Player.INVALID_TIME
        val throwable = exception.cause
        // IMA errors with code VAST_EMPTY_RESPONSE are not logged; every other ad HTTP failure is.
        val log = if (throwable is AdError && throwable.errorCode.name == "VAST_EMPTY_RESPONSE") {
            null
        } else {
            AdExceptionLog(
                exception,
                cid,
                positionMillis
            )
        }
        if (log != null) {
            Timber.e(log)
        }
    }

    /**
     * "type" is always "api", "domain" is the exception's code and "id" its content id; a null
     * message is sent as an empty string.
     */
    fun sendPlayerApiExceptionLog(playbackException: PlaybackException) {
        val message = playbackException.message ?: ""
        eventTracker.event(
            "plyr_err", mapOf(
                "type" to "api",
                "domain" to playbackException.code,
                "detail" to message,
                "id" to playbackException.contentId
            )
        )
        // Wraps the exception so the logged message starts with its code and message, with the
        // original kept as the cause.
        Timber.e(
            Exception(
                "PlaybackException: ${playbackException.code}: $message",
                playbackException
            )
        )
    }

    /**
     * The message is a JSON array string in a fixed order: id, the literal "adHttpClient", the
     * request URL, the position as text, and the cause's string form. An ad failure with no id and
     * no info therefore starts with an empty string and carries INVALID_TIME as its position.
     */
    class AdExceptionLog(error: AdHttpClient.Exception, id: String, positionMillis: Int) : Exception(
        JSONArray(
            listOf(
                id,
                "adHttpClient",
                error.requestUrl,
                positionMillis.toString(),
                "${error.cause}"
            )
        ).toString()
    )

}
