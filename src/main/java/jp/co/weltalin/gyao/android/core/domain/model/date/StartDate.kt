/*
 * Reports whether an optional start time is strictly after now; null gives false.
 */
package jp.co.weltalin.gyao.android.core.domain.model.date

import org.threeten.bp.OffsetDateTime

data class StartDate(val value: OffsetDateTime?) {
    fun isAfterFrom(now: OffsetDateTime): Boolean = value?.isAfter(now) ?: false
}
