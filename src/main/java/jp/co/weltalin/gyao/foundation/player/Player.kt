/*
 * Defines the contract for a video player, which reports state in two ways: as Observable streams
 * (prepared, status, errors, duration) and as an Info snapshot built from immutable value types.
 * Info, Format and PlaybackSpeed hold only vals. Info changes are made by building a new Info with
 * one field replaced. Format can be filled from an ExoPlayer Format. A PlayerException can carry
 * the Info that was current when it was created.
 */
package jp.co.weltalin.gyao.foundation.player

import android.view.View
import io.reactivex.rxjava3.core.Observable
import jp.co.weltalin.gyao.foundation.player.model.Session
import jp.co.weltalin.gyao.foundation.value.Media

interface Player {
    companion object {
        /**
         * Default for Info.currentTimeMillis and Info.durationMillis, so a fresh Info() reports
         * both as -1 until real values are set.
         */
        const val INVALID_TIME = -1
    }

    /**
     * プレイヤーの処理に異常が発生したときのexception
     */
    open class PlayerException : Exception {

        /**
         * Null whenever the exception is built without an Info, so readers must handle a missing
         * snapshot.
         */
        val info: Info?

        @JvmOverloads
        constructor(message: String, info: Info? = null) : super(message) {
            this.info = info
        }

        @JvmOverloads
        constructor(cause: Throwable, info: Info? = null) : super(cause) {
            this.info = info
        }
    }

    /**
     * プレイヤーのstatus
     */
    enum class Status {
        /**
         * ストリームバッファ中
         */
        BUFFERING,
        /**
         * 一時停止状態
         */
        PAUSED,
        /**
         * 再生中
         */
        PLAYING,
        /**
         * コンテンツを再生終了した
         */
        COMPLETED,
        /**
         * エラー状態
         */
        ERROR,
    }

    val prepared: Observable<Boolean>

    /**
     * 各種状態を反映して送ってくる
     */
    val status: Observable<Status>

    /**
     * プレイヤーのエラーを投げてくる
     */
    fun error(): Observable<PlayerException>

    /**
     * 再生時間を送ってくる
     */
    val durationMillis: Observable<Int>

    /**
     * A plain value, unlike the Observable members, so callers read it directly without
     * subscribing.
     */
    val info: Info

    /**
     *  Playerの現在の状態を表すState
     */
    data class Info @JvmOverloads constructor(
        val isPrepared: Boolean = false,
        val status: Status = Status.BUFFERING,
        val currentTimeMillis: Int = Player.INVALID_TIME,
        val durationMillis: Int = Player.INVALID_TIME,
        val videoFormat: Format = Format.unknown(),
        val playbackSpeed: PlaybackSpeed = PlaybackSpeed.DEFAULT,
        val isMuted: Boolean = false,
        val session: Session? = null,
    ) {
        /**
         * Returns a new Info with only currentTimeMillis replaced. For example,
         * Info().currentTimeMillis(5000) keeps status BUFFERING and durationMillis -1 but reports
         * 5000.
         */
        fun currentTimeMillis(currentTimeMillis: Int): Info {
            return Info(
                isPrepared = isPrepared,
                status = status,
                currentTimeMillis = currentTimeMillis,
                durationMillis = durationMillis,
                videoFormat = videoFormat,
                playbackSpeed = playbackSpeed,
                isMuted = isMuted,
                session = session
            )
        }

        /**
         * The argument goes into videoFormat. Every other field is copied unchanged.
         */
        fun format(format: Format): Info {
            return Info(
                isPrepared = isPrepared,
                status = status,
                currentTimeMillis = currentTimeMillis,
                durationMillis = durationMillis,
                videoFormat = format,
                playbackSpeed = playbackSpeed,
                isMuted = isMuted,
                session = session
            )
        }

        /**
         * All constructor parameters have defaults, so a field added to Info but not passed here
         * or in the two builders above would silently fall back to its default.
         */
        fun playbackSpeed(playbackSpeed: PlaybackSpeed): Info {
            return Info(
                isPrepared = isPrepared,
                status = status,
                currentTimeMillis = currentTimeMillis,
                durationMillis = durationMillis,
                videoFormat = videoFormat,
                playbackSpeed = playbackSpeed,
                isMuted = isMuted,
                session = session
            )
        }
    }

    /**
     * 再生中のVideoのFormat情報
     */
    data class Format(
        val mimeType: String = "",
        val width: Int = -1,
        val height: Int = -1,
        val bitrate: Int = -1,
        val frameRate: Float = -1f,
        val audioChannels: Int = -1,
        val audioSamplingRate: Int = -1,
    ) {
        companion object {
            @JvmStatic
            fun unknown(): Format {
                // Every field takes its default: an empty mimeType and -1 for each number.
                return Format()
            }

            @JvmStatic
            fun from(format: com.google.android.exoplayer2.Format): Format {
                // A null sampleMimeType becomes "". The numeric fields are copied as they are, so
                // ExoPlayer's own unset markers pass through unchanged.
                return Format(
                    mimeType = format.sampleMimeType ?: "",
                    width = format.width,
                    height = format.height,
                    bitrate = format.bitrate,
                    frameRate = format.frameRate,
                    audioChannels = format.channelCount,
                    audioSamplingRate = format.sampleRate
                )
            }
        }
    }

    /*
     * 再生速度
     * @param   speed       再生スピード(1 = normal)
     * @param   pitch       ピッチ(1 = normal)
     */
    data class PlaybackSpeed(
        val speed: Float = 1f,
        val pitch: Float = 1f,
    ) {
        companion object {
            @JvmField
            val DEFAULT: PlaybackSpeed = PlaybackSpeed()
        }
    }

    val videoView: View

    fun setMaxVideoBitrate(bitrate: Int)
    fun setPlaybackSpeed(playbackSpeed: PlaybackSpeed)

    fun start()
    fun pause()
    fun suspend()
    fun seekTo(timeMillis: Int)
    fun skip(timeMillis: Int)
    fun release()
    fun prepare()
    fun unmute()
    fun mute()

    val media: Media
}
