/*
 * Wraps an optional end time and measures it against a caller-supplied now.
 */
package jp.co.weltalin.gyao.android.core.domain.model.date

import org.threeten.bp.OffsetDateTime

data class EndDate(val value: OffsetDateTime?) {
    /**
     * True only for an end 0 to 259200 seconds ahead; null gives false.
     */
    fun isWithin3daysFrom(now: OffsetDateTime): Boolean =
        value?.let { it.toEpochSecond() - now.toEpochSecond() }
            ?.let { 0 <= it && it <= 60 * 60 * 24 * 3 } ?: false

    fun remainingTimeFrom(now: OffsetDateTime): RemainingTime? =
        value?.let { RemainingTime.of(now, it) }

    companion object
}
