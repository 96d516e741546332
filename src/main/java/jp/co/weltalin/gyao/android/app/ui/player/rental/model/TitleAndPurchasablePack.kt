/*
 * Pairs a TitleInfo with its PurchasablePackItems and derives the upcoming-sale notice from them.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

import android.content.Context
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo

data class TitleAndPurchasablePack(
    val titleInfo: TitleInfo,
    val purchasablePackItems: PurchasablePackItems
) {
    fun getUpcomingNoticeMessage(context: Context): String {
        // With no upcoming pack the message is empty; otherwise the sale start's month number and
        // day fill the format, so 3 May gives 5 and 3.
        val pack = purchasablePackItems.upcomingPack ?: return ""
        return context.getString(
            R.string.rental_upcoming_notification,
            pack.saleFromDatetime.month.value,
            pack.saleFromDatetime.dayOfMonth
        ) ?: ""
    }

    fun shouldShowUpComingNotice(): Boolean {
        // True only when providerId equals "nhk" and an upcoming pack exists.
        return titleInfo.providerId == "nhk" && purchasablePackItems.upcomingPack != null
    }
}
