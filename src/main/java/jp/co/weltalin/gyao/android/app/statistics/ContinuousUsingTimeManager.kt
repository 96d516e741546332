/*
 * Keeps two values in SharedPreferences: the time of the last counted launch, and a streak of
 * consecutive calendar days of use. updateContinuousUsingDay compares the stored time with now by
 * local date. The same day changes nothing, the next day increments the streak, and any other gap
 * resets it to one. Only the last two cases store now as the new time. getAppUsingTimeMillis
 * therefore measures from the first counted launch of the current day, not from the latest launch.
 */
package jp.co.weltalin.gyao.android.app.statistics

import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import javax.inject.Inject
import javax.inject.Singleton

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

/**
 * 連続使用時間を管理する
 */
@Singleton
class ContinuousUsingTimeManager @Inject constructor(private val pref: SharedPreferences) {

    /**
     * マイナス値にはしない
     *
     * @return 前回起動時刻と現在の差をmsecで返す。 ※ 前回起動時刻はデバイスカレンダーに依存
     */
    fun getAppUsingTimeMillis(): Long {
        return getAppUsingTimeMillis(System.currentTimeMillis())
    }

    @VisibleForTesting
    internal fun getAppUsingTimeMillis(now: Long): Long {
        val before = previousLaunchTime
        // The result is clamped to zero when the clock is behind the stored time. With no stored
        // time, the difference runs from the epoch.
        return (now - before).coerceAtLeast(0)
    }

    /**
     * @return アプリを連続で使用した日数
     */
    fun getContinuousUsingDay(): Int {
        // Defaults to 1, the same value a reset writes.
        return pref.getInt(KEY_CONTINUOUS_USING_DAY, 1)
    }

    @VisibleForTesting
    internal fun setContinuousUsingDay(value: Int) {
        pref.edit().putInt(KEY_CONTINUOUS_USING_DAY, value).apply()
    }

    @VisibleForTesting
    internal var previousLaunchTime: Long
        get() = pref.getLong(KEY_APP_LAUNCH_TIME, 0)
        set(value) {
            pref.edit().putLong(KEY_APP_LAUNCH_TIME, value).apply()
        }

    /**
     * 以下を満たすとき、連続使用日数を加算する。
     *   - 前回時刻と今回時刻の日付の差が1日とき =>  [連続使用日数 + 1]
     *       ex) 前回起動が1月1日 15:00 今回2日12時 => +1日をプラス
     *   - 前回時刻と今回時刻が同日のとき => そのまま
     *   - それ以外 => 連続使用日数をリセット
     */
    fun updateContinuousUsingDay() {
        updateContinuousUsingDay(System.currentTimeMillis())
    }

    @VisibleForTesting
    internal fun updateContinuousUsingDay(now: Long) {
        val before = previousLaunchTime
        val zoneId = ZoneId.systemDefault()
        val nowDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(now), zoneId)
        val preDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(before), zoneId)
        val unit = ChronoUnit.DAYS

        when {
            // Dates are compared after truncation, not elapsed time. Example: stored 23:50 one day
            // and now 00:10 the next day gives the increment branch after only 20 minutes, while
            // 15:00 one day and 12:00 two days later resets the streak.
            nowDate.truncatedTo(unit).isEqual(preDate.truncatedTo(unit)) -> {
                // 前回起動時刻と同日なので何もしない
                // ex) 1/1 14:00, 1/1 15:00
            }
            nowDate.truncatedTo(unit).isAfter(preDate.truncatedTo(unit)) &&
                    preDate.truncatedTo(unit).plusDays(1) == nowDate.truncatedTo(unit) -> {

                // 連続使用日数 + 1日
                // 前回時刻と起動時刻の日付の差が1日だけ空いている場合は日数をカウントする。
                previousLaunchTime = now
                setContinuousUsingDay(getContinuousUsingDay() + 1)
            }
            else -> {
                // 連続使用日数の更新
                // 連続使用のリセット
                previousLaunchTime = now
                // A first run also lands here, because the missing time reads as 0, the epoch
                // date. A clock moved back to an earlier day does too.
                setContinuousUsingDay(1)
            }
        }
    }

    companion object {
        private const val KEY_CONTINUOUS_USING_DAY = "continuous_using_day"
        private const val KEY_APP_LAUNCH_TIME = "app_launch_time"
    }
}
