package jp.co.weltalin.gyao.android.core.domain.model.video.rental

import org.threeten.bp.OffsetDateTime

/**
 * 視聴期限
 */
data class ViewExpirationDate(
    val at: OffsetDateTime
)
