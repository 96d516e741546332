/*
 * Shows rental history in a RecyclerView: item rows come first, then a load-more row while more
 * pages exist, then one notice row. The host sets the click lambdas and feeds data through
 * setList. setList drops the load-more row, applies a DiffUtil diff of the items, adds or removes
 * the notice row as the list turns non-empty or empty, and reinserts the load-more row when
 * newHasNext is true.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.DiffCallback
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.MoreViewHolder
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ProgressViewHolder
import jp.co.weltalin.gyao.android.app.ui.rental.history.HistoryPageType
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistoryItem

class StoreRentalHistoryListAdapter(private val historyPageType: HistoryPageType) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ((RentalHistoryItem) -> Unit)? = null
    var moreListener: (() -> Unit)? = null
    var noticeListener: (() -> Unit)? = null
    private var list: List<RentalHistoryItem> = emptyList()
    private var hasNext: Boolean = true

    override fun getItemCount(): Int {
        if (list.isEmpty()) {
            return 0
        }

        // An empty list shows no extra rows at all. Otherwise one notice row is added, plus a
        // load-more row while hasNext is true: 5 items with hasNext give 7 rows (items 0-4, more
        // at 5, notice at 6).
        return if (hasNext) list.size + 2 else list.size + 1
    }

    // View types: 0 = item, 1 = progress, 2 = more, 3 = notice
    override fun getItemViewType(position: Int): Int {
        return when {
            position < list.size -> 0
            hasNext && position == list.size -> 2
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StoreRentalHistoryListViewHolder -> holder.bind(list[position], historyPageType)
            is ProgressViewHolder -> holder.bind(hasNext)
            is MoreViewHolder -> holder.bindMore()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                StoreRentalHistoryListViewHolder.create(LayoutInflater.from(parent.context), parent).apply {
                    itemView.setOnClickListener {
                        // The position is read at click time, so a moved row reports its current
                        // item; NO_POSITION means the row is being removed, so the click is
                        // dropped.
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        listener?.invoke(list[bindingAdapterPosition])
                    }
                }
            }
            1 -> ProgressViewHolder.create(inflater, parent)
            2 -> MoreViewHolder.create(inflater, parent).apply {
                binding.more.setOnClickListener { moreListener?.invoke() }
            }
            3 -> {
                StoreRentalHistoryNoticeViewHolder.create(inflater, parent).apply {
                    itemView.setOnClickListener { noticeListener?.invoke() }
                }
            }
            else -> throw IllegalStateException()
        }
    }

    fun setList(newList: List<RentalHistoryItem>, newHasNext: Boolean) {
        val wasEmpty = this.list.isEmpty()
        if (this.hasNext) {
            // This is cleared before the notification so that getItemCount already excludes the
            // load-more row when RecyclerView asks.
            this.hasNext = false
            if (!wasEmpty) notifyItemRemoved(this.list.size)
        }
        val diffCallback = DiffCallback(
            diffCallback = Companion.diffCallback,
            previousList = this.list,
            currentList = newList
        )
        val diff = DiffUtil.calculateDiff(diffCallback)
        this.list = newList.toList()
        diff.dispatchUpdatesTo(this)
        if (wasEmpty && this.list.isNotEmpty()) notifyItemInserted(this.list.size)
        else if (!wasEmpty && this.list.isEmpty()) notifyItemRemoved(0)
        this.hasNext = newHasNext
        if (newHasNext && this.list.isNotEmpty()) {
            // Example: 3 items with hasNext are replaced by 5 with hasNext. The more row at 3 is
            // removed, two items are inserted, more is reinserted at 5 and the notice ends at 6,
            // giving the seven rows that getItemCount reports.
            notifyItemInserted(this.list.size)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<RentalHistoryItem>() {
            override fun areItemsTheSame(
                oldItem: RentalHistoryItem,
                newItem: RentalHistoryItem
            ): Boolean {
                // Both checks compare toString output, so an item whose string form changes counts
                // as a different item and is removed and reinserted rather than rebound in place.
                return oldItem.toString() == newItem.toString()
            }

            override fun areContentsTheSame(
                oldItem: RentalHistoryItem,
                newItem: RentalHistoryItem
            ): Boolean {
                return oldItem.toString() == newItem.toString()
            }
        }
    }
}
