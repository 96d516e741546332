/*
 * Describes one pack offer: pack type, quality, day counts, a required price with an optional
 * standard price, purchase status and a link.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental

import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import org.threeten.bp.OffsetDateTime

data class PackPrice(
        val packType: PackType,
        val deliveryLimitDate: OffsetDateTime?,
        val viewDays: Int,
        val quality: ImageQuality,
        val standardPrice: Price?,
        val price: Price,
        val rentalDays: Int,
        val isPurchased: Boolean,
        val linkUlt: LinkUlt
)
