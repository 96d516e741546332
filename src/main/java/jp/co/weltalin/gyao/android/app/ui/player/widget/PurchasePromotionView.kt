/*
 * Promotion panel for buying packs. bind() shows the view only when every pack item is still
 * unpurchased. It also shows or hides an upcoming notice inside the purchase button. The last
 * bound value is kept so that refresh() can run bind() again with it.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.gyao.android.app.databinding.ViewPurchasePromotionBinding
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.TitleAndPurchasablePack

class PurchasePromotionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by bind(); refresh() reads it.
     */
    private var titleAndPurchasablePack: TitleAndPurchasablePack? = null

    private val binding = ViewPurchasePromotionBinding.inflate(LayoutInflater.from(context), this)

    fun bind(titleAndPurchasablePack: TitleAndPurchasablePack) {
        this.titleAndPurchasablePack = titleAndPurchasablePack

        val context = context
        val packItems = titleAndPurchasablePack.purchasablePackItems

        // If none of the three conditions holds, visibility keeps whatever value it had before.
        if (packItems.hasNoPurchasableItems) {
            visibility = GONE
        } else if (packItems.allItemsUnPurchased) {
            visibility = VISIBLE
        } else if (packItems.hasPurchasedAndUnPurchasedItems) {
            visibility = GONE
        }

        if (titleAndPurchasablePack.shouldShowUpComingNotice()) {
            // The message is built from the context on every bind, so refresh() recomputes it.
            val notificationText = titleAndPurchasablePack.getUpcomingNoticeMessage(context)
            binding.purchasePromotionButton.upcomingNotification.text = notificationText
            binding.purchasePromotionButton.upcomingNotification.visibility = VISIBLE
        } else {
            binding.purchasePromotionButton.upcomingNotification.visibility = GONE
        }
    }

    /**
     * Does nothing until bind() has been called at least once.
     */
    fun refresh() {
        titleAndPurchasablePack?.let { bind(it) }
    }
}
