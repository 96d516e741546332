/*
 * Shows one info entry as a title and a date line: create inflates the info item layout
 * unattached, and bind writes the item's title and a fixed date text into two text views.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder

class RentalInfoItemViewHolder(view: View) : RentalItemViewHolder(view) {

    /**
     * Both views are resolved once in the constructor; bind reuses them each time the adapter
     * rebinds this holder to another position.
     */
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.titleTextView)
    private val dateView: TextView = itemView.findViewById<TextView>(R.id.dateTextView)

    companion object {
        private val LAYOUT_ID = R.layout.rental_info_item

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RentalInfoItemViewHolder =
            RentalInfoItemViewHolder(
                inflater.inflate(LAYOUT_ID, parent, false)
            )
    }

    override fun dispose() {

    }

    override fun bind(item: CatalogItem) {
        titleView.text = item.title
        dateView.text = "2019/XX/XX"
    }
}
