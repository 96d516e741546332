/*
 * Wraps an offset timestamp as a distinct rental expiration type.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

import org.threeten.bp.OffsetDateTime

data class RentalExpirationDate(
    val at: OffsetDateTime
)
