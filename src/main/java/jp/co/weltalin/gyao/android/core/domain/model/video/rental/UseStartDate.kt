/*
 * Wraps one OffsetDateTime for a use start; its property is named value, not at.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

import org.threeten.bp.OffsetDateTime

data class UseStartDate(
    val value: OffsetDateTime
)
