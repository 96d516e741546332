/*
 * Collects the player's settings behind one object: two identifiers for the VR measurement are
 * kept in the app's default shared preferences, while playback speed and video quality are passed
 * through to their repositories. Quality lookups first ask the line repository for the current
 * video quality line, so the max bitrate follows whichever line that repository reports.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine
import jp.co.weltalin.gyao.foundation.value.VrMeasurement

class VideoPlayerParameter(
    private val app: Application,
    private val videoQualityLineRepository: VideoQualityLineRepository,
    private val videoQualityRepository: VideoQualityRepository,
    private val playbackSpeedRepository: PlaybackSpeedRepository
) {
    private val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * The getter reads both keys and turns a missing or null value into an empty string before
     * building the value; the setter writes both keys in one edit and applies it asynchronously.
     */
    var vrMeasurement: VrMeasurement
        get() = VrMeasurement.from(pref.getString(PREF_KEY_UUID, "")
                ?: "", pref.getString(PREF_KEY_VR_PANEL_ID, "") ?: "")
        set(value) {
            pref.edit()
                .putString(PREF_KEY_UUID, value.uuid)
                .putString(PREF_KEY_VR_PANEL_ID, value.panelId)
                .apply()
        }

    /**
     * Throws IllegalStateException when the quality repository holds no quality for the current
     * line.
     */
    val maxBitrate: Int
        get() = checkNotNull(videoQualityRepository.videoQualityOf(videoQualityLineRepository.getCurrentVideoQualityLine()).value).bitrate

    /**
     * Reads its key from a string resource rather than PREF_KEY_UUID, so it is not tied to the
     * uuid stored by vrMeasurement.
     */
    val uuid: String
        get() = pref.getString(app.getString(R.string.shared_key_uuid), "") ?: ""

    val playbackSpeed
        get() = playbackSpeedRepository.load()

    fun savePlaybackSpeed(speed: PlaybackSpeed) {
        playbackSpeedRepository.update(speed)
    }

    /**
     * Throws IllegalStateException when no quality is stored for the given line.
     */
    fun videoQuality(line: VideoQualityLine) = checkNotNull(videoQualityRepository.videoQualityOf(line).value)

    fun saveVideoQuality(line: VideoQualityLine, videoQuality: VideoQuality) {
        videoQualityRepository.update(line, videoQuality)
    }

    fun getVideoQualityLine() = videoQualityLineRepository.getCurrentVideoQualityLine()

    companion object {
        private const val PREF_KEY_UUID = "uuid"
        private const val PREF_KEY_VR_PANEL_ID = "vr_panel_id"
    }
}
