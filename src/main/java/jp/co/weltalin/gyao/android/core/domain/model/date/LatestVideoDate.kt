/*
 * Holds an optional latest video time; null fails the check, and any time up to 7776000 seconds
 * after now passes, past ones included.
 */
package jp.co.weltalin.gyao.android.core.domain.model.date

import org.threeten.bp.OffsetDateTime

data class LatestVideoDate(val value: OffsetDateTime?) {
    fun isWithin90daysFrom(now: OffsetDateTime): Boolean =
        value?.toEpochSecond()?.let { it - now.toEpochSecond() <= 60 * 60 * 24 * 90 } ?: false

    companion object
}
