/*
 * Saves one restart point in the default shared preferences and rebuilds it when read. The player
 * sets video and then calls save with its playback info. save turns milliseconds into whole
 * seconds and overwrites the stored entry. Assigning null to restartHistory removes all three
 * keys.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.restart

import android.content.Context
import android.preference.PreferenceManager

import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.player.Player

class RestartHistoryStore(context: Context) {

    private val pref = PreferenceManager.getDefaultSharedPreferences(context)

    var restartHistory: RestartHistory?
        get() = try {
            // Missing keys fall back to an empty id, an empty title and zero seconds. If
            // VideoUniId.from throws IllegalArgumentException, the getter returns null instead of
            // an entry.
            RestartHistory(VideoUniId.from(pref.getString(KEY_RESTART_ID, "")),
                    pref.getString(KEY_RESTART_TITLE, ""),
                    pref.getInt(KEY_RESTART_ELAPSED_SEC, 0))
        } catch (e: IllegalArgumentException) {
            null
        }
        set(value) {
            if (value == null) {
                // Each key gets its own editor and apply call, so these writes are queued
                // separately rather than as one commit.
                pref.edit().remove(KEY_RESTART_ID).apply()
                pref.edit().remove(KEY_RESTART_TITLE).apply()
                pref.edit().remove(KEY_RESTART_ELAPSED_SEC).apply()
            } else {
                val (videoUniId, title, elapsedSec) = value
                pref.edit().putString(KEY_RESTART_ID, videoUniId.value()).apply()
                pref.edit().putString(KEY_RESTART_TITLE, title).apply()
                pref.edit().putInt(KEY_RESTART_ELAPSED_SEC, elapsedSec).apply()
            }
        }

    var video: GyaoPlayerVideo? = null

    fun save(info: Player.Info) {
        // Integer division truncates, so 12,999 ms becomes 12 seconds.
        val currentSec = (info.currentTimeMillis / 1000).toInt()
        // Nothing is written while video is null.
        video?.let { restartHistory = RestartHistory(it.videoUniId, it.title.value, currentSec) }
    }

    companion object {
        const val KEY_RESTART_ID = "restart_video_id"
        const val KEY_RESTART_TITLE = "restart_title"
        const val KEY_RESTART_ELAPSED_SEC = "restart_elapsed_sec"
    }
}
