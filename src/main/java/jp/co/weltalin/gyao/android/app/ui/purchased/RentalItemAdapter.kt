/*
 * Feeds a mixed list of header, store rental and notice rows to a RecyclerView. Rows change only
 * through replaceItemListWith, which diffs the old and new lists. Each row kind maps to a view
 * type that onCreateViewHolder turns back into a holder and its click handler. getSpanSize tells a
 * grid how wide each row is.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.SimpleCallback
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistoryItem

class RentalItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole, never mutated, so the diff always compares two distinct lists.
     */
    private var itemList: List<Item> = emptyList()
    var listener: ListAdapterListener? = null

    override fun getItemCount(): Int = itemList.size

    /**
     * Codes must match the branches of onCreateViewHolder: 0 header, 1 store rental, 2 notice.
     */
    override fun getItemViewType(position: Int): Int = when (val item = itemList[position]) {
        is Header -> 0
        is StoreRental -> 1
        is RentalHistoryNotice -> 2
        else -> -1
    }

    /**
     * Header and notice fill the row; with spanCount 3, store rentals sit three per row.
     */
    fun getSpanSize(position: Int, spanCount: Int): Int = when (val item = itemList[position]) {
        is Header -> spanCount
        is StoreRental -> 1
        is RentalHistoryNotice -> spanCount
        else -> spanCount
    }

    /**
     * Only store rental rows carry data, so header and notice holders need no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        when (holder) {
            is StoreRentalViewHolder -> if (item is StoreRental) {
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderViewHolder.create(inflater, parent)
            1 -> StoreRentalViewHolder.create(inflater, parent).also {
                // The handler is set once per holder and reads binding.commodity and the listener
                // at tap time, so it follows recycling and listener changes; with no listener the
                // tap does nothing.
                it.itemView.setOnClickListener { _ ->
                    listener?.onRentalHistoryItemClicked(it.binding.commodity)
                }
            }
            2 -> RentalHistoryNoticeViewHolder.create(inflater, parent).also {
                it.binding.message.setOnClickListener {
                    listener?.onRentalHistoryNoticeClicked()
                }
            }
            else -> throw IllegalStateException()
        }
    }

    fun replaceItemListWith(list: List<Item>) {
        // The diff runs on the calling thread, against the list still shown.
        val result = DiffUtil.calculateDiff(SimpleCallback(itemList, list))
        // The list must be swapped before dispatching, because the notified RecyclerView queries
        // counts and view types from the new list.
        itemList = list
        result.dispatchUpdatesTo(this)
    }

    interface ListAdapterListener {
        fun onRentalHistoryItemClicked(rentalHistoryItem: RentalHistoryItem)
        fun onRentalHistoryNoticeClicked()
    }

    companion object
}
