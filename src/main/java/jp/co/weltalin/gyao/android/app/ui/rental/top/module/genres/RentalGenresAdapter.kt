/*
 * Feeds a list of catalog items to a RecyclerView, one RentalGenreItemViewHolder per row, and
 * reports row taps through the overridable onItemClicked. setList swaps the whole list and redraws
 * every row. The click listener reads the list when the tap happens, so taps after a setList
 * resolve against the new list.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.genres

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder

open class RentalGenresAdapter : RecyclerView.Adapter<RentalItemViewHolder>() {

    private var list: List<CatalogItem> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RentalItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = RentalGenreItemViewHolder.create(
            inflater, parent)
        viewHolder.itemView.setOnClickListener {
            // adapterPosition is -1 while the row is being laid out or removed; getOrNull turns
            // that into null so the tap is dropped rather than throwing.
            list.getOrNull(viewHolder.adapterPosition)?.let { this.onItemClicked(it) }
        }
        return viewHolder
    }

    /**
     * onCreateViewHolder ignores this value and builds the same holder for every type.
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
