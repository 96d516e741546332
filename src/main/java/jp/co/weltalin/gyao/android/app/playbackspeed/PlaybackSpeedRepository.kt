/*
 * Persists the chosen playback speed as a float in a private SharedPreferences file, and maps it
 * back to a PlaybackSpeed on read.
 */
package jp.co.weltalin.gyao.android.app.playbackspeed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed

class PlaybackSpeedRepository(app: Application) {
    private val preferences: SharedPreferences =
        app.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    fun load(): PlaybackSpeed =
        PlaybackSpeed.find(preferences.getFloat(KEY_PLAYBACK_SPEED, PlaybackSpeed.NORMAL.speed))

    fun update(speed: PlaybackSpeed) {
        // apply() updates the in-memory preferences at once, so a following load sees the new
        // speed, but it writes to disk asynchronously.
        preferences.edit().putFloat(KEY_PLAYBACK_SPEED, speed.speed).apply()
    }

    companion object {
        private const val PREFERENCE_NAME: String = "PlaybackSpeedPreference"
        private const val KEY_PLAYBACK_SPEED: String = "PlaybackSpeed"
    }
}
