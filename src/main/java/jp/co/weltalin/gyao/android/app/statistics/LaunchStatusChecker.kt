/*
 * Computes the first-launch and first-launch-after-update flags once, in the constructor, from
 * SharedPreferences, and then records the current state. Only an instance created before that
 * write sees true; instances created afterwards read the values it stored.
 */
package jp.co.weltalin.gyao.android.app.statistics

import android.content.SharedPreferences

import kotlin.jvm.JvmOverloads

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * 各種起動状態確認クラス
 *
 * @param versionCode バージョンコード
 */
class LaunchStatusChecker @JvmOverloads constructor(private val pref: SharedPreferences,
                                                    private val versionCode: Int = 512) {
    /** 初回起動かどうか */
    val isInitialLaunch: Boolean
    /** アプリアップデート後初回起動かどうか */
    val isInitialLaunchAfterUpdated: Boolean

    init {
        isInitialLaunch = pref.getLong(KEY_INITIAL_LAUNCH_TIME, 0) == 0L
        val lastVersionCode = pref.getInt(KEY_APP_VERSION_CODE, -1)
        // A missing stored version reads as -1, so a fresh install counts as an initial launch but
        // not as an update, and a downgrade also gives false.
        isInitialLaunchAfterUpdated = lastVersionCode != -1 && versionCode > lastVersionCode

        pref.edit().apply {
            if (isInitialLaunch) {
                putLong(KEY_INITIAL_LAUNCH_TIME, System.currentTimeMillis())
            }
            // The version is written on every construction, which keeps the update flag true for
            // just one launch per upgrade.
            putInt(KEY_APP_VERSION_CODE, versionCode)
            apply()
        }
    }

    /** 初回起動時刻 */
    val initialLaunchDate: String
        get() {
            // Converts to a date in the device's current zone, so the same stored time can format
            // differently after a zone change.
            val instant = Instant.ofEpochMilli(pref.getLong(KEY_INITIAL_LAUNCH_TIME, 0))
            return LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern(DATE_FORMAT_PATTERN))
        }

    companion object {
        /** 日付フォーマット */
        const val DATE_FORMAT_PATTERN = "yyyyMMdd"
        /** 初回起動時刻 */
        private const val KEY_INITIAL_LAUNCH_TIME = "initial_launch_time"
        /** アプリのバージョンコード */
        private const val KEY_APP_VERSION_CODE = "app_version_code"
    }
}
