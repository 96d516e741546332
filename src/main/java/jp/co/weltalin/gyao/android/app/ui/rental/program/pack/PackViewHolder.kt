/*
 * Shows one rental pack as a RecyclerView row. create inflates the item layout without attaching
 * it, and bind fills the title, viewing-period and episode-count texts, then formats the first two
 * prices onto two buttons. Each button's clickability follows whether its price is already
 * purchased.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.pack

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.rental.program.info.programPagePackQualityPrice
import jp.co.weltalin.gyao.android.core.domain.model.rental.PackPrice
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPack

class PackViewHolder private constructor(val view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        private val LAYOUT_ID = R.layout.pack_item_view

        fun create(inflater: LayoutInflater, parent: ViewGroup?): PackViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // passed only so the layout's params are resolved.
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return PackViewHolder(view)
        }
    }

    fun bind(rentalPack: RentalPack) {
        itemView.findViewById<TextView>(R.id.title).apply {
            text = rentalPack.title
        }
        itemView.findViewById<TextView>(R.id.period).apply {
            text = context.getString(R.string.view_days, rentalPack.viewDays)
        }
        itemView.findViewById<TextView>(R.id.videoCount).apply {
            text = context.getString(R.string.number_of_stories, rentalPack.numberOfStories)
        }

        // パックボタン
        val button1Price = rentalPack.prices[0]
        val button1 = itemView.findViewById<MaterialButton>(R.id.button1)
        bindPackButton(button1Price, button1)

        // bind reads indexes 0 and 1, so prices must hold at least two entries or this throws;
        // entries beyond the second are not shown.
        val button2Price = rentalPack.prices[1]
        val button2 = itemView.findViewById<MaterialButton>(R.id.button2)
        bindPackButton(button2Price, button2)
    }

    private fun bindPackButton(packPrice: PackPrice, button: MaterialButton) {
        button.apply {
            text = packPrice.programPagePackQualityPrice(context)
            // A purchased price keeps its label but stops responding to clicks.
            isClickable = !packPrice.isPurchased
        }
    }
}
