/*
 * Hosts a horizontally scrolling strip of genre entries inside one row of an outer list. init
 * wires a RentalGenresAdapter subclass whose onItemClicked forwards taps to the optional
 * clickListener, and bind hands the item's listPickups to that adapter. The inner adapter is
 * created once per holder and kept across rebinds, so bind only replaces its data.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.genres

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder

class RentalGenresViewHolder(view: View, clickListener: ((CatalogItem) -> Unit)?) : RentalItemViewHolder(
    view
) {

    companion object {
        private val LAYOUT_ID = R.layout.rental_genres

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            clickListener: ((CatalogItem) -> Unit)?
        ): RentalGenresViewHolder =
            RentalGenresViewHolder(
                inflater.inflate(LAYOUT_ID, parent, false), clickListener)
    }

    override fun dispose() {

    }


    init {
        // Horizontal and not reversed, so entries run left to right in list order.
        itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // Stops the inner list from passing nested scroll events to a scrolling parent.
        itemView.findViewById<RecyclerView>(R.id.recyclerView).setNestedScrollingEnabled(false)
        itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = object : RentalGenresAdapter() {
            override fun onItemClicked(item: CatalogItem) {
                // With a null clickListener, taps do nothing.
                clickListener?.invoke(item)
            }
        }

    }

    override fun bind(item: CatalogItem) {
        itemView.findViewById<Button>(R.id.moreButton).visibility = View.VISIBLE
        itemView.findViewById<Button>(R.id.moreButton).setOnClickListener {
            // not implemented
        }

        // When listPickups is null the adapter keeps its previous list, so a recycled holder still
        // shows the entries of the item it was last bound to.
        item.listPickups?.let {
            (itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter as RentalGenresAdapter).setList(it)
        }


    }
}
