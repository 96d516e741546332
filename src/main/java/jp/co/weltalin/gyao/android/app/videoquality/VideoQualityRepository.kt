/*
 * Stores the chosen video quality for each network line (mobile and Wi-Fi) as a bitrate int in
 * private SharedPreferences, and exposes each choice as LiveData. The constructor reads both
 * stored values once, so observers start with the saved choice and not an empty LiveData. update
 * writes the preference first and then sets the matching LiveData through its value setter, which
 * LiveData only accepts on the main thread.
 */
package jp.co.weltalin.gyao.android.app.videoquality

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine

class VideoQualityRepository(app: Application) {
    companion object {
        private const val STORE_NAME = "VideoQuality"

        private const val KEY_MOBILE = "mobile"
        private const val KEY_WIFI = "wifi"
    }

    private val preferences: SharedPreferences = app.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    private val mobileQuality = MutableLiveData<VideoQuality>()
    private val wifiQuality = MutableLiveData<VideoQuality>()

    init {
        mobileQuality.value = loadQuality(VideoQualityLine.MOBILE)
        wifiQuality.value = loadQuality(VideoQualityLine.WIFI)
    }

    private fun VideoQualityLine.toPreferenceKey() = when (this) {
        VideoQualityLine.MOBILE -> KEY_MOBILE
        VideoQualityLine.WIFI -> KEY_WIFI
    }

    private fun loadQuality(line: VideoQualityLine): VideoQuality {
        // A missing key falls back to AUTO's bitrate, so a line that was never set reads as AUTO;
        // the stored int is then turned back into a VideoQuality by VideoQuality.find.
        val bandwidth = preferences.getInt(line.toPreferenceKey(), VideoQuality.AUTO.bitrate)
        return VideoQuality.find(bandwidth)
    }

    fun update(line: VideoQualityLine, quality: VideoQuality) {
        // apply() writes in the background, so observers are notified below before the write has
        // reached disk.
        preferences.edit().putInt(line.toPreferenceKey(), quality.bitrate).apply()

        when (line) {
            VideoQualityLine.MOBILE -> {
                mobileQuality.value = quality
            }

            VideoQualityLine.WIFI -> {
                wifiQuality.value = quality
            }
        }
    }

    fun videoQualityOf(line: VideoQualityLine): LiveData<VideoQuality> = when (line) {
        VideoQualityLine.MOBILE -> mobileQuality
        VideoQualityLine.WIFI -> wifiQuality
    }
}
