/*
 * Feeds rental history items to a RecyclerView. setList swaps in a new list and rebinds every row,
 * and onBindViewHolder hands each position's item to the view holder. A click handler attached
 * once per holder reports the tapped item through the optional listener.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalHistoryItem

class RentalHistoryListAdapter : RecyclerView.Adapter<RentalHistoryListViewHolder>() {
    var listener: ((RentalHistoryItem) -> Unit)? = null
    private var list: List<RentalHistoryItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RentalHistoryListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The handler reads adapterPosition at click time because holders are recycled. getOrNull
        // drops clicks whose position is NO_POSITION (-1) or past the list end.
        return RentalHistoryListViewHolder.create(inflater, parent).also { viewHolder ->
            viewHolder.itemView.setOnClickListener { list.getOrNull(viewHolder.adapterPosition)?.let { listener?.invoke(it) } }
        }
    }

    override fun onBindViewHolder(holder: RentalHistoryListViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    fun setList(newList: List<RentalHistoryItem>) {
        // Copies the caller's list, so later changes to it don't alter the rows without a notify.
        list = newList.toMutableList()
        notifyDataSetChanged()
    }
}
