package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

/**
 * With both lists empty, allPacksUnPurchased and hasNoPurchasablePacks both return true, while
 * hasUnPurchasedPacks returns false.
 */
data class PurchasablePacks(
    val rentalPackList: List<PurchasablePack.PurchasableRentalPack>,
    val subscriptionPackList: List<PurchasablePack.PurchasableSubscriptionPack>,
    val upcomingPack: PurchasablePack.UpcomingPack?
) {
    /**
     * Judges if all the packs are unpurchased.
     */
    fun allPacksUnPurchased(): Boolean =
        rentalPackList.all { pack -> pack.packPriceList.none { it.purchased } } &&
            subscriptionPackList.none { it.packPrice.purchased }

    /**
     * Counts packs, not prices: a rental pack with three prices adds one.
     */
    val purchasablePackSize: Int
        get() = rentalPackList.size + subscriptionPackList.size

    /**
     * there is no purchasable pack or all the packs have been purchased.
     */
    fun hasNoPurchasablePacks(): Boolean =
        (rentalPackList.isEmpty() && subscriptionPackList.isEmpty()) ||
        (rentalPackList.all { pack -> pack.packPriceList.all { it.purchased } } &&
            subscriptionPackList.all { it.packPrice.purchased })

    /**
     * some of the packs are unpurchased.
     */
    fun hasUnPurchasedPacks(): Boolean =
        rentalPackList.any { pack -> pack.packPriceList.any { !it.purchased } } ||
            subscriptionPackList.any { !it.packPrice.purchased }
}
