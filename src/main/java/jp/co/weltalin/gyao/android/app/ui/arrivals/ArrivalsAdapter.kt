/*
 * Lists ArrivalsVideo rows, followed by one progress row while hasNext is true. setList drops the
 * progress row, diffs the old and new videos with diffCallback, and re-adds the row when more
 * pages follow. Clicks report the video at the holder's current position to listener.
 */
package jp.co.weltalin.gyao.android.app.ui.arrivals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.databinding.ListItemArrivalsBinding
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.DiffCallback
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ProgressViewHolder
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType

class ArrivalsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ArrivalsItemClickListener {
        fun onClicked(video: ArrivalsVideo)
    }

    class ItemViewHolder(val binding: ListItemArrivalsBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
                return ItemViewHolder(
                    ListItemArrivalsBinding.inflate(inflater, parent, false)
                )
            }
        }

        /**
         * The store label shows only for Store and StoreFree videos.
         */
        fun bind(video: ArrivalsVideo) = with(binding) {
            title.text = video.title.value
            duration.text = video.duration.durationContentScale()
            thumbnail.setImages(video.images)
            storeLabel.visibility = when (video.videoType) {
                is VideoType.Store,
                is VideoType.StoreFree -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    var listener: ArrivalsItemClickListener? = null
    private var items: List<ArrivalsVideo> = emptyList()
    /**
     * Starts true, so a fresh adapter with no videos shows a single progress row.
     */
    private var hasNext: Boolean = true

    override fun getItemCount(): Int {
        // For example, 20 videos with hasNext gives 21 rows, and row 20 is the progress row.
        return items.size + if (hasNext) 1 else 0
    }

    // 0: video item, 1: trailing progress row
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> holder.bind(items[position])
            is ProgressViewHolder -> holder.bind(hasNext)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                ItemViewHolder.create(inflater, parent)
                    .also { holder ->
                        holder.itemView.setOnClickListener {
                            // The position is read at click time, not bind time. NO_POSITION, seen
                            // while a removal is pending, is ignored.
                            val position = holder.adapterPosition
                            if (position != RecyclerView.NO_POSITION) {
                                listener?.onClicked(items[position])
                            }
                        }
                    }
            }
            1 -> {
                ProgressViewHolder.create(inflater, parent)
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * The progress row is removed first so the diff's positions cover only videos. For example, 20
     * old videos with the row, then 30 new ones with newHasNext: the row at 20 is removed, the
     * diff inserts 10, and a row is inserted at 30.
     */
    fun setList(newList: List<ArrivalsVideo>, newHasNext: Boolean) {
        if (hasNext) {
            hasNext = false
            notifyItemRemoved(items.size)
        }
        val result = DiffUtil.calculateDiff(DiffCallback(diffCallback, items, newList))
        // toList copies the list, so later changes to the caller's list cannot alter items without
        // a diff. items is set before dispatch so the rebinds see the new data.
        items = newList.toList()
        result.dispatchUpdatesTo(this)
        hasNext = newHasNext
        if (newHasNext) {
            notifyItemInserted(items.size)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ArrivalsVideo>() {
            override fun areItemsTheSame(oldItem: ArrivalsVideo, newItem: ArrivalsVideo): Boolean {
                // Rows count as the same video by videoUniId, and equal content is checked with
                // equals.
                return oldItem.videoUniId == newItem.videoUniId
            }

            override fun areContentsTheSame(oldItem: ArrivalsVideo, newItem: ArrivalsVideo): Boolean {
                return oldItem == newItem
            }
        }
    }
}
