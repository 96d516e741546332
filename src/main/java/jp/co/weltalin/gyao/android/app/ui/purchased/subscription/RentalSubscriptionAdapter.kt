/*
 * Shows a subscription pack's titles as a paged list with an optional "more" footer row. The
 * fragment passes pages from the view model's status to setList, which keeps the footer in step
 * with the hasNext flag. Taps on a title go to listener and taps on the footer go to moreListener.
 * getSpanSize lets a grid give the footer a full row.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.DiffCallback
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.MoreViewHolder
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ProgressViewHolder
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTitleItem

class RentalSubscriptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        internal
        /**
         * Titles match by fullTitleId. Contents match when their toString output is equal, so any
         * field in that string that changes causes a rebind.
         */
        val callback: DiffUtil.ItemCallback<SubscriptionTitleItem> =
            object : DiffUtil.ItemCallback<SubscriptionTitleItem>() {
                override fun areItemsTheSame(oldItem: SubscriptionTitleItem,
                                             newItem: SubscriptionTitleItem): Boolean =
                    oldItem.fullTitleId == newItem.fullTitleId

                override fun areContentsTheSame(oldItem: SubscriptionTitleItem,
                                                newItem: SubscriptionTitleItem): Boolean =
                    oldItem.toString() == newItem.toString()
            }

        private const val TYPE_ITEM = 0
        private const val TYPE_MORE = 1
        private const val TYPE_PROGRESS = 2
    }

    /**
     * Called with the tapped title. The fragment sets this to select the title in its view model.
     */
    var listener: ((SubscriptionTitleItem) -> Unit)? = null
    /**
     * Called when the footer is tapped. The fragment uses it to fetch the next page.
     */
    var moreListener: (() -> Unit)? = null

    private var items: List<SubscriptionTitleItem> = ArrayList()
    /**
     * Starts true, but the footer only counts once items is non-empty. This means an empty list
     * never shows a lone footer.
     */
    private var hasNext = true

    override fun getItemCount(): Int {
        // One extra row for the "more" footer while further pages exist
        return if (items.isEmpty()) 0 else items.size + (if (hasNext) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer is the single position just past the last title, so with 20 titles and
            // hasNext it is position 20.
            hasNext && position == items.size -> TYPE_MORE
            else -> TYPE_ITEM
        }
    }

    fun getSpanSize(position: Int, spanCount: Int): Int {
        return when (getItemViewType(position)) {
            TYPE_ITEM -> 1
            // The footer fills the whole row, so a 3-column grid gives it span 3.
            TYPE_MORE -> spanCount
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM ->
                RentalSubscriptionViewHolder.create(inflater, parent).apply {
                    itemView.setOnClickListener {
                        // getOrNull ignores clicks with no valid position, such as -1 while a row
                        // is being laid out again.
                        items.getOrNull(adapterPosition)?.let { listener?.invoke(it) }
                    }
                }
            TYPE_MORE ->
                MoreViewHolder.create(inflater, parent).apply {
                    binding.more.setOnClickListener { moreListener?.invoke() }
                }
            TYPE_PROGRESS ->
                ProgressViewHolder.create(inflater, parent)
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RentalSubscriptionViewHolder -> holder.bind(items[position])
            is ProgressViewHolder -> holder.bind(hasNext)
            is MoreViewHolder -> holder.bindMore()
        }
    }

    fun setList(newList: List<SubscriptionTitleItem>, newHasNext: Boolean) {
        // The footer is removed before diffing because DiffCallback compares only the title lists.
        // If the footer stayed, the diff's positions would be wrong. With 20 titles and a footer
        // (21 rows), the footer at 20 is removed, the diff grows the list to 40, and a footer is
        // inserted at 40, giving 41 rows.
        if (hasNext) {
            hasNext = false
            if (items.isNotEmpty()) notifyItemRemoved(items.size)
        }
        val result = DiffUtil.calculateDiff(DiffCallback(callback, items, newList))
        items = newList.toMutableList()
        result.dispatchUpdatesTo(this)
        this.hasNext = newHasNext
        // No footer is added to an empty list, matching getItemCount.
        if (newHasNext && items.isNotEmpty()) {
            notifyItemInserted(items.size)
        }
    }

}
