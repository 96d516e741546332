/*
 * Gathers the player's stored settings behind one object: video quality per line, playback speed
 * and audio caption type. Each getter asks its repository on every access, so it returns current
 * values rather than a snapshot, and the save methods write straight back. maxBitrate first reads
 * the current quality line and then that line's quality.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import android.app.Application
import androidx.preference.PreferenceManager
import jp.co.weltalin.gyao.android.app.audiocaption.AudioCaptionRepository
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine

class VideoPlayerParameter(
    app: Application,
    private val videoQualityLineRepository: VideoQualityLineRepository,
    private val videoQualityRepository: VideoQualityRepository,
    private val playbackSpeedRepository: PlaybackSpeedRepository,
    private val audioCaptionRepository: AudioCaptionRepository
) {
    /**
     * Calls getDefaultSharedPreferences only for its side effect, because the returned instance is
     * not kept.
     */
    init {
        PreferenceManager.getDefaultSharedPreferences(app)
    }

    val maxBitrate: Int
        get() = videoQualityLineRepository.currentVideoQualityLine.let {
            // checkNotNull throws IllegalStateException when the line has no stored quality value.
            checkNotNull(videoQualityRepository.videoQualityOf(it).value)
        }.let {
            // -1 means no bitrate limit
            if (it.bitrate == -1)
                // Maps the unlimited marker to Int.MAX_VALUE so callers can compare bitrates
                // without a special case. For example, -1 becomes 2147483647 while 1500 stays
                // 1500.
                Int.MAX_VALUE
            else
                it.bitrate
        }

    val videoQualityLine: VideoQualityLine
        get() = videoQualityLineRepository.currentVideoQualityLine

    fun videoQuality(line: VideoQualityLine): VideoQuality = checkNotNull(videoQualityRepository.videoQualityOf(line).value)

    val playbackSpeed: PlaybackSpeed
        get() = playbackSpeedRepository.load()

    val audioCaptionType: PlayableStory.AudioCaptionType
        get() = audioCaptionRepository.load()

    fun saveVideoQuality(line: VideoQualityLine, videoQuality: VideoQuality) {
        videoQualityRepository.update(line, videoQuality)
    }

    fun savePlaybackSpeed(speed: PlaybackSpeed) {
        playbackSpeedRepository.update(speed)
    }

    fun saveAudioCaptionType(audioCaptionType: PlayableStory.AudioCaptionType) {
        audioCaptionRepository.update(audioCaptionType)
    }
}
