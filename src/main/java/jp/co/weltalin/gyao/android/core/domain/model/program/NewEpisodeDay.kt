/*
 * Pairs a weekday with an offset time of day for new episodes.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

import org.threeten.bp.OffsetTime

data class NewEpisodeDay(
    val dayOfWeek: NewEpisodeDayOfWeek,
    val time: OffsetTime
)
