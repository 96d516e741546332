/*
 * Shows ranked programs in a RecyclerView, with a progress row at the end while more pages may
 * follow. setList swaps in a new list: it removes the footer, diffs the old and new programs,
 * applies the changes, then adds the footer back if newHasNext is true. A row shows its rank as
 * position + 1 along with the watch state. A tap on the row goes to listener.onClicked, and the
 * watch button gets a click handler built at each bind.
 */
package jp.co.weltalin.gyao.android.app.ui.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.databinding.ListItemRankingBinding
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.DiffCallback
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ProgressViewHolder
import unnamed.RankingItemClickListener

class RankingAdapter(internal val authManager: AuthManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Items match by programUniId; contents are compared by data-class equality, so a changed
         * isWatch or period rebinds the row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Program>() {
            override fun areItemsTheSame(oldItem: Program, newItem: Program): Boolean =
                    oldItem.programUniId == newItem.programUniId

            override fun areContentsTheSame(oldItem: Program, newItem: Program): Boolean =
                    oldItem == newItem
        }
    }

    interface RankingItemClickListener {
        fun onClicked(program: Program)
        fun onWatchButtonClicked(program: Program)
        fun onLoginButtonClicked(program: Program)
    }

    class ItemViewHolder private constructor(internal val binding: ListItemRankingBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(inflater: LayoutInflater, parent: ViewGroup?): ItemViewHolder = ItemViewHolder(
                    ListItemRankingBinding.inflate(inflater, parent, false)
            )
        }

        fun bind(position: Int, program: Program) {
            binding.title.text = program.title.value
            // Position 0 shows rank "1".
            binding.number.text = (position + 1).toString()
            binding.thumbnail.setImages(program.images)
            binding.description.text = program.longDescription.value
            binding.watchButton.run {
                visibility = View.VISIBLE
                setChecked(program.isWatch.value)
            }
        }
    }

    var listener: RankingItemClickListener? = null
    internal var items: List<Program> = listOf()
    /**
     * Starts true, so an empty adapter still shows one progress row.
     */
    private var hasNext = true

    /**
     * For example, 10 programs with hasNext true give 11 rows, the last being the footer.
     */
    override fun getItemCount(): Int = items.count() + if (hasNext) 1 else 0

    // 0: program item, 1: progress footer
    override fun getItemViewType(position: Int): Int = if (position < items.count()) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                val program = items[position]
                holder.bind(position, program)
                // A new handler is made at each bind so it holds the program and position of the
                // current binding.
                holder.binding.watchButton.setOnClickListener(unnamed.RankingItemClickListener(this, program, holder, position))
            }
            is ProgressViewHolder -> {
                holder.bind(hasNext)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> ItemViewHolder.create(inflater, parent).apply {
                itemView.setOnClickListener {
                    // The position is read when the tap happens; getOrNull yields null for
                    // NO_POSITION (-1), so a tap on a row being removed is ignored.
                    items.getOrNull(bindingAdapterPosition)?.let { listener?.onClicked(it) }
                }
            }
            1 -> ProgressViewHolder.create(inflater, parent)
            else -> throw IllegalStateException()
        }
    }

    fun setList(newList: List<Program>, newHasNext: Boolean) {
        val wasNext = this.hasNext

        // progress footer
        if (wasNext) {
            // hasNext is set to false before the notify call so that getItemCount already excludes
            // the footer at index items.count().
            this.hasNext = false
            notifyItemRemoved(this.items.count())
        }

        // programs
        val diffResult = DiffCallback(diffCallback, this.items, newList).let { DiffUtil.calculateDiff(it) }
        this.items = newList.toList()
        diffResult.dispatchUpdatesTo(this)

        this.hasNext = newHasNext
        // The footer goes back in after the new programs, at index items.count().
        if (newHasNext) notifyItemInserted(this.items.count())
    }
}
