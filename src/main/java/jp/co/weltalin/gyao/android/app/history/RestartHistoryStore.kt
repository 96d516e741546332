/*
 * Stores a single resume point (video id, title and elapsed seconds) in the default shared
 * preferences under three fixed keys. Callers set video to the clip being played, then call save
 * with the player info to record its position. getRestartHistory rebuilds the record from the
 * three keys, and setRestartHistory(null) removes all three.
 */
package jp.co.weltalin.gyao.android.app.history

import android.content.Context

import androidx.preference.PreferenceManager

import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * 前回の再生位置をPreferenceから読み出し・書き込みします。
 */
class RestartHistoryStore(
        context: Context
) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * 再生中の動画。save() で再生位置を保存する際に使用します。
     */
    var video: GyaoPlayerVideo? = null

    fun getRestartHistory(): RestartHistory? {
        return try {
            // A missing id is read as an empty string. If VideoUniId.from throws
            // IllegalArgumentException for the stored id, the whole read returns null instead of a
            // partial record.
            val videoUniId = VideoUniId.from(preferences.getString(KEY_RESTART_ID, "") ?: "")
            val videoTitle = preferences.getString(KEY_RESTART_TITLE, "") ?: ""
            val elapsedSec = preferences.getInt(KEY_RESTART_ELAPSED_SEC, 0)
            RestartHistory(videoUniId, videoTitle, elapsedSec)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun save(info: Player.Info) {
        // Integer division drops the sub-second part, so 125900 ms becomes 125. Nothing is saved
        // while video is null.
        val elapsedSec = info.currentTimeMillis / 1000
        video?.let {
            RestartHistory(it.videoUniId, it.title.value, elapsedSec)
        }?.let {
            setRestartHistory(it)
        }
    }

    /**
     * Each key is written through its own editor and apply(), so the three values are not
     * committed as one unit.
     */
    fun setRestartHistory(restartHistory: RestartHistory?) {
        if (restartHistory == null) {
            preferences.edit().remove(KEY_RESTART_ID).apply()
            preferences.edit().remove(KEY_RESTART_TITLE).apply()
            preferences.edit().remove(KEY_RESTART_ELAPSED_SEC).apply()
        } else {
            val id = restartHistory.videoUniId
            val title = restartHistory.title
            val elapsedSec = restartHistory.elapsedSec
            preferences.edit().putString(KEY_RESTART_ID, id.value()).apply()
            preferences.edit().putString(KEY_RESTART_TITLE, title).apply()
            preferences.edit().putInt(KEY_RESTART_ELAPSED_SEC, elapsedSec).apply()
        }
    }

    companion object {
        const val KEY_RESTART_ID = "restart_video_id"
        const val KEY_RESTART_TITLE = "restart_title"
        const val KEY_RESTART_ELAPSED_SEC = "restart_elapsed_sec"
    }
}
