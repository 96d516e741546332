/*
 * Keeps one local watch-history entry in the default shared preferences, written from player
 * progress. The caller sets video and startPosition, then calls save with each Player.Info. save
 * skips writes until 30 seconds past startPosition and clears the entry near the end. Otherwise it
 * overwrites the entry. Reading rebuilds the entry from five keys and returns null on any failure.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.service

import android.content.Context
import android.preference.PreferenceManager

import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.player.Player

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalHistoryStore(context: Context) {

    private val pref = PreferenceManager.getDefaultSharedPreferences(context)

    var localHistory: LocalHistory?
        get() = try {
            // Any exception makes the getter return null rather than a partial entry. One case is
            // a missing expire date, where OffsetDateTime.parse receives null. Another is an id
            // that VideoUniId.from rejects.
            LocalHistory(VideoUniId.from(pref.getString(KEY_LOCAL_HISTORY_ID, "")),
                    pref.getString(KEY_LOCAL_HISTORY_TITLE, ""),
                    EndDate(OffsetDateTime.parse(pref.getString(KEY_LOCAL_HISTORY_EXPIRE_DATE, null), DateTimeFormatter.ISO_DATE_TIME)),
                    pref.getInt(KEY_LOCAL_HISTORY_ELAPSED_SEC, 0),
                    pref.getInt(KEY_LOCAL_HISTORY_TOTAL_SEC, 0))
        } catch (e: Exception) {
            null
        }
        set(value) {
            if (value == null) {
                pref.edit().remove(KEY_LOCAL_HISTORY_ID).apply()
                pref.edit().remove(KEY_LOCAL_HISTORY_TITLE).apply()
                pref.edit().remove(KEY_LOCAL_HISTORY_EXPIRE_DATE).apply()
                pref.edit().remove(KEY_LOCAL_HISTORY_ELAPSED_SEC).apply()
                pref.edit().remove(KEY_LOCAL_HISTORY_TOTAL_SEC).apply()
            } else {
                val (videoUniId, title, expireDate, elapsedSec, totalSec) = value
                pref.edit().putString(KEY_LOCAL_HISTORY_ID, videoUniId.value()).apply()
                pref.edit().putString(KEY_LOCAL_HISTORY_TITLE, title).apply()
                // OffsetDateTime.toString gives ISO-8601 text, which ISO_DATE_TIME parses back. A
                // null date stores no usable value, so later reads return null.
                pref.edit().putString(KEY_LOCAL_HISTORY_EXPIRE_DATE, expireDate.value?.toString()).apply()
                pref.edit().putInt(KEY_LOCAL_HISTORY_ELAPSED_SEC, elapsedSec).apply()
                pref.edit().putInt(KEY_LOCAL_HISTORY_TOTAL_SEC, totalSec).apply()
            }
        }

    /**
     * The position, in seconds, that playback started from. It is compared with the current second
     * to require 30 seconds of progress before saving.
     */
    var startPosition = 0

    var video: GyaoPlayerVideo? = null

    fun save(info: Player.Info) {
        val currentSec = (info.currentTimeMillis / 1000).toInt()
        val durationSec = (info.durationMillis / 1000).toInt()

        when {
            // With startPosition 100 and a current position of 125 s, 25 < 30, so the stored entry
            // is left unchanged.
            currentSec - startPosition < 30 -> // 30秒
                return
            // With a total of 600 s and a current position of 590 s, 10 < 15, so the entry is
            // cleared as watched to the end.
            durationSec - currentSec < 15 -> // 15秒
                localHistory = null
            else -> video?.let {
                localHistory = LocalHistory(it.videoUniId, it.title.value, it.endDate, currentSec, durationSec)
            }
        }
    }

    companion object {
        private const val KEY_LOCAL_HISTORY_ID = "local_history_id"
        private const val KEY_LOCAL_HISTORY_TITLE = "local_history_title"
        private const val KEY_LOCAL_HISTORY_EXPIRE_DATE = "local_history_expire_date"
        private const val KEY_LOCAL_HISTORY_ELAPSED_SEC = "local_history_elapsed_sec"
        private const val KEY_LOCAL_HISTORY_TOTAL_SEC = "local_history_total_sec"
    }
}
