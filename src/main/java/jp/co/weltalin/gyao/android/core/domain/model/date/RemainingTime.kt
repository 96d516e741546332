/*
 * Turns the gap between two times into a kind bucket plus whole days and leftover hours through
 * the factory of; isWithinOneDay reads only the kind.
 */
package jp.co.weltalin.gyao.android.core.domain.model.date

import org.threeten.bp.OffsetDateTime

data class RemainingTime(
    val kind: Kind,
    val days: Long,
    val hours: Long
) {
    fun isWithinOneDay(): Boolean =
        when (kind) {
            Kind.ZERO, Kind.LESS_ONE_HOUR, Kind.LESS_ONE_DAY -> true
            Kind.WITHIN_THREE_DAYS, Kind.OVER_THREE_DAYS -> false
        }

    enum class Kind {
        ZERO,
        LESS_ONE_HOUR,
        LESS_ONE_DAY,
        WITHIN_THREE_DAYS,
        OVER_THREE_DAYS
    }

    companion object {

        val ZERO = RemainingTime(Kind.ZERO, 0, 0)

        fun of(from: OffsetDateTime, to: OffsetDateTime): RemainingTime {
            val remainingTimeSeconds = to.toEpochSecond() - from.toEpochSecond()

            // Equal or past targets collapse to the shared ZERO value, so days and hours are never
            // negative.
            if (remainingTimeSeconds <= 0) {
                return ZERO
            }

            val days = remainingTimeSeconds / (60L * 60 * 24)
            // Example: 90061 seconds gives 1 day, leaving 3661 seconds, so 1 hour.
            val hours = (remainingTimeSeconds - (days * 60 * 60 * 24)) / (60 * 60)

            return RemainingTime(
                kind = when {
                    remainingTimeSeconds < 60 * 60 -> Kind.LESS_ONE_HOUR
                    remainingTimeSeconds < 60 * 60 * 24 -> Kind.LESS_ONE_DAY
                    // Exactly 259200 seconds still counts as within three days.
                    remainingTimeSeconds <= 60 * 60 * 24 * 3 -> Kind.WITHIN_THREE_DAYS
                    else -> Kind.OVER_THREE_DAYS
                },
                days = days,
                hours = hours
            )
        }
    }
}
