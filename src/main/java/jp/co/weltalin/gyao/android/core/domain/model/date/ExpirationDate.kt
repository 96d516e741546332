/*
 * Pairs an optional expiry time with its delivery, view or sales kind; remaining time is null when
 * no time is set.
 */
package jp.co.weltalin.gyao.android.core.domain.model.date

import org.threeten.bp.OffsetDateTime

data class ExpirationDate(
    val type: Type,
    val value: OffsetDateTime?
) {
    /**
     * @param now Current date and time
     */
    fun remainingTimeFrom(now: OffsetDateTime): RemainingTime? =
        value?.let { RemainingTime.of(now, it) }

    enum class Type { DELIVERY, VIEW, SALES }
}
