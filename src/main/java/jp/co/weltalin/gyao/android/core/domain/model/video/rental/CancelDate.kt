/*
 * Wraps one OffsetDateTime for a cancel moment; equality compares the wrapped value, offset
 * included.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

import org.threeten.bp.OffsetDateTime

data class CancelDate(
    val at: OffsetDateTime
)
