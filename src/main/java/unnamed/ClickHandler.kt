/*
 * Turns a stored callback or view plus a stored item into a View click listener, so one class
 * serves three click sites chosen by an integer code. The clicked view itself is never read.
 * Target and item are fixed at construction and cast on each click, so a pairing that does not
 * match the code throws ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.ToggleButton
import jp.co.weltalin.gyao.android.app.ui.player.promotion.ComingSoonPromotionView
import jp.co.weltalin.gyao.android.app.ui.player.widget.VideoInfoView
import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPack

class ClickHandler(
    private val target: Any?,
    private val item: Any?,
    private val type: Int,
) : View.OnClickListener {

    // type 0: related pack click, 1: coming soon watch button, otherwise: player banner click
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when(type) {
            0 -> (target as ((RelatedPack) -> Unit)).invoke(item as RelatedPack)
            // Only the callback is nullable here, so a missing callback skips the click. The item
            // cast on the next line still runs and must succeed.
            1 -> {
                val promotionView = item as ComingSoonPromotionView
                (target as ((ToggleButton) -> Unit)?)?.invoke(promotionView.binding.watchButton)
            }
            else -> (target as VideoInfoView).playerBannerClickListener?.invoke(item as PlayerBannerItem)
        }
    }
}
