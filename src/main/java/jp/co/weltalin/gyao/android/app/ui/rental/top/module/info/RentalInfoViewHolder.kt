/*
 * Hosts a vertical list of info entries inside one row of an outer list. init sets a layout
 * manager, an InfoItemDecoration and a RentalInfoAdapter subclass that forwards taps to the
 * optional clickListener. bind passes the item's listPickups to that adapter. The adapter lives as
 * long as the holder, so rebinding only replaces its data.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder

class RentalInfoViewHolder(view: View, clickListener: ((CatalogItem) -> Unit)?) : RentalItemViewHolder(
    view
) {

    companion object {
        private val LAYOUT_ID = R.layout.rental_info

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            clickListener: ((CatalogItem) -> Unit)?
        ): RentalInfoViewHolder =
            RentalInfoViewHolder(
                inflater.inflate(LAYOUT_ID, parent, false), clickListener)
    }

    override fun dispose() {

    }


    init {
        itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        // Keeps the inner list from handing scroll events to an enclosing scrolling parent.
        itemView.findViewById<RecyclerView>(R.id.recyclerView).setNestedScrollingEnabled(false)
        // Added once here; adding it in bind would stack another decoration on every rebind.
        itemView.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            InfoItemDecoration.create(itemView.context))
        itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = object : RentalInfoAdapter() {
            override fun onItemClicked(item: CatalogItem) {
                // A null clickListener makes taps a no-op.
                clickListener?.invoke(item)
            }
        }

    }

    override fun bind(item: CatalogItem) {


        // A null listPickups leaves the adapter's earlier list in place, so a reused holder keeps
        // showing its previous entries.
        item.listPickups?.let {
            (itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter as RentalInfoAdapter).setList(it)
        }


    }
}
