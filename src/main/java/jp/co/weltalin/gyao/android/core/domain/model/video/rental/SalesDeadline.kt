/*
 * Wraps an offset timestamp as a distinct sales deadline type.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

import org.threeten.bp.OffsetDateTime

data class SalesDeadline(
    val date: OffsetDateTime
)
