/*
 * Shows one genre entry as a title-only row: create inflates the genre item layout without
 * attaching it to the parent, and bind copies the item's title into a text view looked up once
 * when the holder is built, so rebinding a recycled holder skips the view search.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.genres

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder

class RentalGenreItemViewHolder(view: View) : RentalItemViewHolder(view) {

    private val titleView: TextView = itemView.findViewById<TextView>(R.id.titleTextView)

    companion object {
        private val LAYOUT_ID = R.layout.rental_genre_item

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RentalGenreItemViewHolder = RentalGenreItemViewHolder(
            inflater.inflate(LAYOUT_ID, parent, false)
        )
    }

    override fun dispose() {

    }

    override fun bind(item: CatalogItem) {
        titleView.text = item.title
    }
}
