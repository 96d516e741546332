/*
 * Holds a banner's link and image URLs, its start and end times, and an active flag.
 */
package jp.co.weltalin.gyao.android.core.domain.model.banner

import org.threeten.bp.OffsetDateTime

data class Banner(
        val contentUrl: String,
        val imageUrl: String,
        val startDate: OffsetDateTime,
        val endDate: OffsetDateTime,
        val active: Boolean
)
