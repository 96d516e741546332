/*
 * Supplies catalog items to a RecyclerView as RentalInfoItemViewHolder rows and passes row taps to
 * the overridable onItemClicked. setList replaces the backing list and redraws all rows. Each
 * row's click listener looks up its item only when tapped, so it always reads the current list.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.info

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder

open class RentalInfoAdapter : RecyclerView.Adapter<RentalItemViewHolder>() {

    private var list: List<CatalogItem> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RentalItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = RentalInfoItemViewHolder.create(
            inflater, parent)
        viewHolder.itemView.setOnClickListener {
            // A position of -1, seen while a row is being removed or re-laid out, makes getOrNull
            // return null and the tap is ignored.
            list.getOrNull(viewHolder.adapterPosition)?.let { this.onItemClicked(it) }
        }
        return viewHolder
    }

    /**
     * viewType is not used when creating holders; every type gets the same row.
     */
    override fun getItemViewType(position: Int): Int = list[position].type.ordinal

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RentalItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    open fun onItemClicked(item: CatalogItem) {

    }

    internal fun setList(listItems: List<CatalogItem>) {
        list = listItems
        notifyDataSetChanged()
    }
}
