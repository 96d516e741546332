/*
 * Presents rental and subscription packs as one index-addressed list, rentals first then
 * subscriptions, and forwards purchase-state queries to the wrapped PurchasablePacks.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PurchasablePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PurchasablePacks

data class PurchasablePackItems(
    val purchasablePacks: PurchasablePacks
) {

    /**
     * With 2 rentals and 3 subscriptions, indexes 0 to 1 give rentals and index 3 gives
     * subscription 1; negative indexes or those at or past purchasablePackSize throw.
     */
    operator fun get(index: Int): PurchasablePack {
        return when {
            index < 0 -> throw IllegalArgumentException("out of range")
            index < purchasablePacks.rentalPackList.size -> {
                purchasablePacks.rentalPackList[index]
            }
            index < purchasablePacks.purchasablePackSize -> {
                purchasablePacks.subscriptionPackList[index - purchasablePacks.rentalPackList.size]
            }
            else -> throw IllegalArgumentException("out of range")
        }
    }

    /**
     * Returns the pack's subscription position minus the purchased subscriptions before it; -1 for
     * absent and 0 for first pass through unchanged, e.g. index 3 with one purchased earlier gives
     * 2.
     */
    fun getSubscriptionPackIndex(pack: PurchasablePack.PurchasableSubscriptionPack): Int {
        val index = purchasablePacks.subscriptionPackList.indexOf(pack)
        return if (index <= 0) {
            index
        } else {
            // 対象より前の購入済みパックの数だけインデックスを詰める
            var purchasedCount = 0
            var i = 0
            while (i < index) {
                if (purchasablePacks.subscriptionPackList[i].packPrice.purchased) {
                    purchasedCount++
                }
                i++
            }
            index - purchasedCount
        }
    }

    val upcomingPack: PurchasablePack.UpcomingPack?
        get() = purchasablePacks.upcomingPack

    val allItemsUnPurchased: Boolean
        get() = purchasablePacks.allPacksUnPurchased()

    val hasNoPurchasableItems: Boolean
        get() = purchasablePacks.hasNoPurchasablePacks()

    /**
     * True only when the packs are not all unpurchased yet some unpurchased pack remains.
     */
    val hasPurchasedAndUnPurchasedItems: Boolean
        get() = !purchasablePacks.allPacksUnPurchased() && purchasablePacks.hasUnPurchasedPacks()

    val purchasableItemSize: Int
        get() = purchasablePacks.purchasablePackSize
}
