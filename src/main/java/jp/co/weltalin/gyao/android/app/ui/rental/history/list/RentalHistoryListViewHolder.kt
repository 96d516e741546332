/*
 * Inflates one rental history row and fills its views from a RentalHistoryItem. The private
 * constructor makes create the only way to build a holder, and create inflates the layout against
 * the parent without attaching it. bind looks up each child view by id on every call and writes
 * the date, title, quality label, formatted strings and price. Every view is set on each call
 * because a recycled row keeps the values of the item it showed before.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.rental.program.info.priceText
import jp.co.weltalin.gyao.android.core.domain.model.rental.ImageQuality
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalHistoryItem

class RentalHistoryListViewHolder private constructor(val view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        private val LAYOUT_ID: Int = R.layout.rental_history_item_view

        fun create(inflater: LayoutInflater, parent: ViewGroup?): RentalHistoryListViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return RentalHistoryListViewHolder(view)
        }
    }

    fun bind(rentalHistoryItem: RentalHistoryItem) {

        // apply makes itemView the receiver, so findViewById and context below refer to the row's
        // root view.
        itemView.apply {
            val context = context

            findViewById<TextView>(R.id.rentalDate).text = "2/22 (金) 17:24"

            findViewById<TextView>(R.id.title).text = rentalHistoryItem.title.value

            // Reset to VISIBLE first because a recycled row may have been hidden by the else
            // branch for an earlier item.
            findViewById<ImageView>(R.id.qualityLabel).visibility = View.VISIBLE
            // SD shows the SD label, HD and 4K share the HD label, and any other quality hides the
            // label.
            when {
                rentalHistoryItem.quality == ImageQuality.Q_SD -> {
                    findViewById<ImageView>(R.id.qualityLabel).setImageResource(R.drawable.ic_label_sd)
                }
                rentalHistoryItem.quality == ImageQuality.Q_HD || rentalHistoryItem.quality == ImageQuality.Q_4K -> {
                    findViewById<ImageView>(R.id.qualityLabel).setImageResource(R.drawable.ic_label_hd)
                }
                else -> {
                    findViewById<ImageView>(R.id.qualityLabel).visibility = View.GONE
                }
            }

            // rental_page_view_days
            findViewById<TextView>(R.id.viewDays).text = context.getString(R.string.rental_page_view_days, rentalHistoryItem.viewDays)

            // rental_page_order_id
            findViewById<TextView>(R.id.orderId).text = context.getString(R.string.rental_page_order_id, rentalHistoryItem.orderId.value)

            // rental_page_transaction_id
            findViewById<TextView>(R.id.transactionId).text = context.getString(R.string.rental_page_transaction_id, rentalHistoryItem.transactionId.value)

            // rental_page_status
            findViewById<TextView>(R.id.status).text = context.getString(R.string.rental_page_status, rentalHistoryItem.status)

            // priceText is an extension from the program info screen; it builds the price text
            // with this context.
            findViewById<TextView>(R.id.price).text = rentalHistoryItem.price.priceText(context)
        }
    }
}
