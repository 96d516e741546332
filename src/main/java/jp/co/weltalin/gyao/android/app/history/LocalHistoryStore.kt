/*
 * Keeps a single last-watched position in the default SharedPreferences, one key per LocalHistory
 * field. Callers set video and startPosition, then pass player Info to save. save writes an entry
 * once playback is at least 30 seconds past the start and clears it within the last 15 seconds.
 * Reading rebuilds the entry from the keys and yields null if any part fails.
 */
package jp.co.weltalin.gyao.android.app.history

import android.content.Context
import android.preference.PreferenceManager

import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.player.Player

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalHistoryStore(context: Context) {

    private val pref = PreferenceManager.getDefaultSharedPreferences(context)

    var localHistory: LocalHistory?
        set(data) {
            // Null removes every key, so a later read finds no expiry date and returns null.
            if (data == null) {
                pref.edit().remove(KEY_LOCAL_HISTORY_ID).apply()
                pref.edit().remove(KEY_LOCAL_HISTORY_TITLE).apply()
                pref.edit().remove(KEY_LOCAL_HISTORY_EXPIRE_DATE).apply()
                pref.edit().remove(KEY_LOCAL_HISTORY_ELAPSED_SEC).apply()
                pref.edit().remove(KEY_LOCAL_HISTORY_TOTAL_SEC).apply()
            } else {
                // Each field is written with its own edit and apply, so the five writes are not
                // one atomic commit.
                val (id, title, expireDate, elapsedSec, totalSec) = data
                pref.edit().putString(KEY_LOCAL_HISTORY_ID, id.value()).apply()
                pref.edit().putString(KEY_LOCAL_HISTORY_TITLE, title).apply()
                // putString with a null value removes the key, so an entry without an expiry reads
                // back as null.
                pref.edit().putString(KEY_LOCAL_HISTORY_EXPIRE_DATE, expireDate.value?.toString()).apply()
                pref.edit().putInt(KEY_LOCAL_HISTORY_ELAPSED_SEC, elapsedSec).apply()
                pref.edit().putInt(KEY_LOCAL_HISTORY_TOTAL_SEC, totalSec).apply()
            }
        }
        get() = try {
            // Any exception while rebuilding makes the getter return null instead of throwing.
            val id = VideoUniId.from(pref.getString(KEY_LOCAL_HISTORY_ID, "") ?: "")
            val title = pref.getString(KEY_LOCAL_HISTORY_TITLE, "") ?: ""
            // A missing key gives null here, and parsing null throws into the catch.
            val expireDate = pref.getString(KEY_LOCAL_HISTORY_EXPIRE_DATE, null).let { str ->
                EndDate(OffsetDateTime.parse(str, DateTimeFormatter.ISO_DATE_TIME))
            }
            val elapsedSec = pref.getInt(KEY_LOCAL_HISTORY_ELAPSED_SEC, 0)
            val totalSec = pref.getInt(KEY_LOCAL_HISTORY_TOTAL_SEC, 0)
            LocalHistory(id, title, expireDate, elapsedSec, totalSec)
        } catch (e: Exception) {
            null
        }

    fun save(info: Player.Info) {
        // Integer division truncates, so 95,800 ms gives 95 s.
        val nowSec = info.currentTimeMillis / 1000
        val endSec = info.durationMillis / 1000

        // 始めに再生開始ポジションの30秒後に達しているか
        if (nowSec - startPosition < 30) return
        // 動画の最後から15秒以内であれば情報削除
        if (endSec - nowSec < 15) {
            // Example: with 600 s total, any position from 586 s on clears the entry.
            localHistory = null
            return
        }

        // 履歴保存
        video?.run {
            // Nothing is written while video is null. Example: startPosition 100 and position 140
            // s of 600 s stores elapsedSec 140 and totalSec 600.
            localHistory = LocalHistory(videoUniId, title.value, endDate, nowSec, endSec)
        }
    }

    /**
     * Playback start in seconds; save measures its 30-second threshold from here.
     */
    var startPosition: Int = 0

    var video: GyaoPlayerVideo? = null

    companion object {
        private const val KEY_LOCAL_HISTORY_ID = "local_history_id"
        private const val KEY_LOCAL_HISTORY_TITLE = "local_history_title"
        private const val KEY_LOCAL_HISTORY_EXPIRE_DATE = "local_history_expire_date"
        private const val KEY_LOCAL_HISTORY_ELAPSED_SEC = "local_history_elapsed_sec"
        private const val KEY_LOCAL_HISTORY_TOTAL_SEC = "local_history_total_sec"
    }
}
