/*
 * Works out a pack's displayed price from its purchasable rental and subscription packs and
 * formats it as styled text. Each minimum price and the mixed-price flag is computed lazily on
 * first read and then cached for the instance. priceText reads these values, preferring rental
 * pricing over subscription pricing, and hands them to the companion functions that build the
 * spannable strings.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

import androidx.annotation.VisibleForTesting

import java.text.NumberFormat

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PurchasablePacks

data class InfoViewPackInfo(
    val packInfo: PackInfo,
    val purchasablePacks: PurchasablePacks
) {

    /**
     * Null when nothing is purchasable; otherwise the lower of the two minimums, with a missing
     * side treated as Int.MAX_VALUE so it never wins, e.g. rental 300 and no subscription gives
     * 300.
     */
    private val minPackPriceLazy = lazy<Int?> {
        if (purchasablePacks.purchasablePackSize == 0) {
            null
        } else {
            minOf(rentalPackMinPrice ?: Int.MAX_VALUE, subscriptionPackMinPrice ?: Int.MAX_VALUE)
        }
    }

    /**
     * Sorting every tax-included price of every rental pack and taking the first yields the
     * minimum, e.g. prices [500, 300, 300] give 300.
     */
    private val rentalPackMinPriceLazy = lazy {
        if (purchasablePacks.rentalPackList.isEmpty()) {
            null
        } else {
            purchasablePacks.rentalPackList
                .flatMap { it.packPriceList }
                .map { it.currentPrice.includingTaxPrice }
                .sorted()[0]
        }
    }

    /**
     * Each subscription pack contributes exactly one price, its packPrice.
     */
    private val subscriptionPackMinPriceLazy = lazy {
        if (purchasablePacks.subscriptionPackList.isEmpty()) {
            null
        } else {
            purchasablePacks.subscriptionPackList
                .map { it.packPrice }
                .map { it.currentPrice.includingTaxPrice }
                .sorted()[0]
        }
    }

    /**
     * With no rentals this is false even if several subscriptions exist; rentals plus any
     * subscription count as different; otherwise rental prices 300 and 300 give false, 300 and 500
     * give true.
     */
    private val hasDifferentPricesLazy = lazy {
        if (purchasablePacks.rentalPackList.isEmpty()) {
            false
        } else if (purchasablePacks.subscriptionPackList.isEmpty().not()) {
            true
        } else {
            purchasablePacks.rentalPackList
                .flatMap { it.packPriceList }
                .map { it.currentPrice.includingTaxPrice }
                .distinct()
                .size > 1
        }
    }

    @VisibleForTesting
    val hasDifferentPrices: Boolean by hasDifferentPricesLazy

    @VisibleForTesting
    val minPackPrice: Int? by minPackPriceLazy

    @VisibleForTesting
    val rentalPackMinPrice: Int? by rentalPackMinPriceLazy

    @VisibleForTesting
    val subscriptionPackMinPrice: Int? by subscriptionPackMinPriceLazy

    /**
     * Evaluated once at construction; only TRAILER and FREE pack types count as free.
     */
    val isFreePack: Boolean = listOf(PackType.TRAILER, PackType.FREE).contains(packInfo.packType)

    fun priceText(context: Context): CharSequence {
        return when {
            // When any rental price exists, the overall minimum is shown, which may be a cheaper
            // subscription price; subscriptions alone give the monthly text; neither gives empty
            // text.
            rentalPackMinPrice != null ->
                rentalPackPriceText(context, minPackPrice!!, hasDifferentPrices)
            subscriptionPackMinPrice != null ->
                subscriptionPackPriceText(context, subscriptionPackMinPrice!!)
            else ->
                ""
        }
    }

    companion object {

        @VisibleForTesting
        fun rentalPackPriceText(context: Context, minPrice: Int, hasDifferentPrices: Boolean): CharSequence {
            return SpannableStringBuilder().apply {
                append(NumberFormat.getNumberInstance().format(minPrice))
                // The style span covers only the formatted number, e.g. for "1,200円～" it spans
                // indices 0 to 5.
                val priceEndIndex = length
                append("円")
                if (hasDifferentPrices) {
                    append("～")
                }
                setSpan(
                    TextAppearanceSpan(context, R.style.text_appearance_info_pack_price),
                    0, priceEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        @VisibleForTesting
        fun subscriptionPackPriceText(context: Context, price: Int): CharSequence {
            return SpannableStringBuilder().apply {
                append("月額")
                // The span starts after the monthly prefix so that only the number is styled.
                val priceStartIndex = length
                append(NumberFormat.getNumberInstance().format(price))
                val priceEndIndex = length
                append("円")
                setSpan(
                    TextAppearanceSpan(context, R.style.text_appearance_info_pack_price),
                    priceStartIndex, priceEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
