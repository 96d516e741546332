/*
 * Handles a click in one of two ways, chosen by mode. Mode 0 reports the ad in a calendar row, and
 * any other value passes a related pack to a callback.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.ui.calendar.adapter.CalendarAdViewHolder
import jp.co.weltalin.gyao.android.app.ui.calendar.adapter.CalendarPageAdapter
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData

class ClickListener(
    private val owner: Any,
    private val item: Any,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val adapter = owner as CalendarPageAdapter
                val holder = item as CalendarAdViewHolder

                // Nothing happens when no ad listener is set. The ad is looked up by the holder's
                // current adapter position, so it matches the row shown at click time.
                adapter.displayAdClickListener?.let { listener ->
                    val ad = adapter.listData.getAd(holder.adapterPosition)
                    listener.onAdClicked(ad.lpUrl)
                }
            }
            else -> {
                // In this branch the owner must be a function that accepts a RelatedPackData.
                @Suppress("UNCHECKED_CAST")
                (owner as (RelatedPackData) -> Unit).invoke(item as RelatedPackData)
            }
        }
    }
}
