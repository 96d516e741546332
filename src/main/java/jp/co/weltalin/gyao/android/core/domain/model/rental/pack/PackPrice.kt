/*
 * Models a pack's price as one of two closed cases, rental or subscription, so a when over
 * PackPrice can cover both without an else.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

import jp.co.weltalin.gyao.android.core.domain.model.rental.Price
import jp.co.weltalin.gyao.android.core.domain.model.rental.VideoQualityConsent
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import org.threeten.bp.OffsetDateTime

sealed class PackPrice {
    /**
     * Each case supplies this and purchaseUrl, so callers read them without checking the case.
     */
    abstract val currentPrice: Price
    abstract val purchaseUrl: WebUrl

    /**
     * Only the rental case carries a pack type, an optional standard price, day counts and an
     * optional delivery limit.
     */
    data class RentalPackPrice(
        val packType: PackType,
        override val currentPrice: Price,
        val standardPrice: Price?,
        val qualityConsent: VideoQualityConsent,
        val viewDays: Int,
        val rentalDays: Int,
        val deliveryLimitDate: OffsetDateTime?,
        override val purchaseUrl: WebUrl,
        val purchased: Boolean,
        val linkUlt: LinkUlt
    ) : PackPrice()

    data class SubscriptionPackPrice(
        override val currentPrice: Price,
        override val purchaseUrl: WebUrl,
        val purchased: Boolean,
        val linkUrl: WebUrl
    ) : PackPrice()
}
