/*
 * Models packs offered for sale: rental packs with a price list, subscription packs with one price
 * and an id, and a pack whose sale starts later.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

import org.threeten.bp.OffsetDateTime

sealed class PurchasablePack {
    data class PurchasableRentalPack(
        val packName: PackName,
        val numberOfStories: Int,
        val packPriceList: List<PackPrice.RentalPackPrice>
    ) : PurchasablePack() {
        /**
         * Read from the first price entry, so packPriceList must be non-empty or this throws
         * IndexOutOfBoundsException.
         */
        val viewDays: Int
            get() = packPriceList[0].viewDays
    }

    data class PurchasableSubscriptionPack(
        val packName: PackName,
        val packType: PackType,
        val packPrice: PackPrice.SubscriptionPackPrice,
        val subscriptionPackId: SubscriptionPackId
    ) : PurchasablePack()

    /**
     * Not a subtype of PurchasablePack, so a when over PurchasablePack never matches it.
     */
    data class UpcomingPack(
        val saleFromDatetime: OffsetDateTime
    )
}
