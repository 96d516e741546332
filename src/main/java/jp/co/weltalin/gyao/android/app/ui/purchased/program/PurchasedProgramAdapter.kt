/*
 * Shows a list of RentalProgram rows, plus a trailing progress row while more pages may follow.
 * setList diffs the old and new lists with DiffUtil, matching rows by programUniId. A tapped row
 * is passed to listener.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.program

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.DiffCallback
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ProgressViewHolder

class PurchasedProgramAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the tapped row's RentalProgram; while it is null, clicks do nothing.
     */
    var listener: ((RentalProgram) -> Unit)? = null

    var list: MutableList<RentalProgram> = mutableListOf()
        private set

    /**
     * Starts true, so an empty adapter reports one row and shows progress before the first data
     * arrives.
     */
    private var hasNext: Boolean = true

    fun setList(newList: List<RentalProgram>, newHasNext: Boolean) {
        // Drop the trailing progress row before diffing, then re-add it if more items follow
        if (hasNext) {
            hasNext = false
            // Index list.size is the progress row, so it is removed before the diff; positions
            // then cover only real items.
            notifyItemRemoved(list.size)
        }

        // Computed against the old list before it is replaced, so the dispatched moves and changes
        // refer to the rows currently shown.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(callback, list, newList))
        list = newList.toMutableList()
        diffResult.dispatchUpdatesTo(this)

        hasNext = newHasNext
        if (hasNext) {
            notifyItemInserted(list.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_ITEM -> ViewHolder.create(inflater, parent)
                .apply {
                    itemView.setOnClickListener {
                        // adapterPosition is NO_POSITION while the row is being removed or is not
                        // yet laid out; indexing the list with it would throw.
                        val position = adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener?.invoke(list[position])
                        }
                    }
                }
            VIEW_TYPE_PROGRESS -> ProgressViewHolder.create(inflater, parent)
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> holder.bind(list[position])
            is ProgressViewHolder -> holder.bind(hasNext)
        }
    }

    /**
     * For example, 10 items with hasNext true give 11 rows, and position 10 is the progress row.
     */
    override fun getItemCount(): Int = list.size + if (hasNext) 1 else 0

    override fun getItemViewType(position: Int): Int {
        return if (position < list.size) VIEW_TYPE_ITEM else VIEW_TYPE_PROGRESS
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_PROGRESS = 1

        @VisibleForTesting
        internal val callback = object : DiffUtil.ItemCallback<RentalProgram>() {
            override fun areItemsTheSame(oldItem: RentalProgram, newItem: RentalProgram): Boolean {
                // Rows count as the same item when programUniId matches; areContentsTheSame then
                // uses equals to decide whether to rebind.
                return oldItem.programUniId == newItem.programUniId
            }

            override fun areContentsTheSame(oldItem: RentalProgram, newItem: RentalProgram): Boolean {
                return oldItem == newItem
            }
        }
    }
}
