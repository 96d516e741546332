/*
 * Wraps one OffsetDateTime, keeping its offset, with value-based equality and copy.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

import org.threeten.bp.OffsetDateTime

data class AvailableDate(
    val at: OffsetDateTime
)
