/*
 * Drives the viewing-history RecyclerView. It mixes watched videos, native ads and ad placeholders
 * from listData.list, plus a trailing progress row while hasNext is true. setList replaces the
 * videos and animates the changes with DiffUtil, and setAdList refreshes only the positions
 * listData reports as ad slots. In edit mode, a tap toggles a video in selectedItems instead of
 * invoking listener, and the selected count is exposed as LiveData. Ad rows start measurement when
 * attached to the window and pause it when detached.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ProgressViewHolder
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.SelectedItemHolder
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.SimpleCallback

class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_VIDEO = 0
        private const val TYPE_PROGRESS = 1
        private const val TYPE_AD = 2
        private const val TYPE_AD_PLACEHOLDER = 3
    }

    /**
     * Called with the tapped video only when the adapter is not in edit mode.
     */
    var listener: ((video: HistoryVideo) -> Unit)? = null
    var displayAdClickListener: DisplayAdClickListener? = null
    /**
     * Receives the new list size after each setList.
     */
    var changedSizeListener: ((size: Int) -> Unit)? = null
    /**
     * Turned off by initDeleteList, or when a tap deselects the last selected video.
     */
    var isEditMode = false
    internal val selectedItems = SelectedItemHolder<HistoryVideo>()

    fun getSelectedCount(): LiveData<Int> {
        return selectedItems.selectedCount
    }

    fun getSelectedVideos(): List<HistoryVideo> {
        return selectedItems.getSelectedList()
    }

    fun getSize(): Int = listData.list.size

    /**
     * True while another page may follow, and it adds one progress row after the list entries.
     */
    private var hasNext = true
    internal var listData = HistoryListData()

    override fun getItemCount(): Int {
        // Example: 5 list entries with hasNext true give 6 rows, and the last row is the progress
        // row.
        return listData.list.size + if (hasNext) {
            1
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the list, such as the trailing progress row, give null from getOrNull and
        // fall through to TYPE_PROGRESS; AdPlaceHolder is matched by equality with the object.
        return when (listData.list.getOrNull(position)) {
            is HistoryVideo -> TYPE_VIDEO
            is YJNativeAdData -> TYPE_AD
            AdPlaceHolder -> TYPE_AD_PLACEHOLDER
            else -> TYPE_PROGRESS
        }
    }

    /**
     * Leaves edit mode and clears the selection, then rebinds every row so selection marks are
     * redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initDeleteList() {
        selectedItems.clear()
        isEditMode = false

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelectedItem() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HistoryViewHolder -> {
                // The cast holds because HistoryViewHolder is created only for positions typed
                // TYPE_VIDEO.
                val video = listData.list[position] as HistoryVideo
                holder.bind(video, selectedItems.contains(video))
            }
            is ProgressViewHolder -> holder.bind(hasNext)
            is HistoryAdViewHolder -> holder.bind(
                    listData.list[position] as YJNativeAdData,
                    {
                        displayAdClickListener?.onAdClicked(it)
                    },
                    {
                        displayAdClickListener?.onIMarkClicked(it)
                    }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_VIDEO -> {
                HistoryViewHolder.create(inflater, parent).apply {
                    itemView.setOnClickListener {
                        // adapterPosition is NO_POSITION while the row is pending removal or
                        // layout, so such taps are ignored.
                        val position = adapterPosition
                        if (position == RecyclerView.NO_POSITION) {
                            return@setOnClickListener
                        }
                        val video = listData.list[position] as HistoryVideo
                        if (isEditMode) {
                            selectedItems.toggle(video)
                            // Deselecting the last video leaves edit mode automatically.
                            if (selectedItems.getSelectedList().isEmpty()) {
                                isEditMode = false
                            }
                            // Rebinds every list row so each picks up its current selected state.
                            notifyItemRangeChanged(0, listData.list.size)
                        } else {
                            listener?.invoke(video)
                        }
                    }
                }
            }
            TYPE_PROGRESS -> ProgressViewHolder.create(inflater, parent)
            TYPE_AD -> HistoryAdViewHolder.create(inflater, parent)
            TYPE_AD_PLACEHOLDER -> HistoryPlaceholderViewHolder.create(inflater, parent)
            else -> throw IllegalStateException()
        }
    }

    /**
     * Measurement runs only while the ad view is on screen; holders that were never bound have a
     * null adData and are skipped.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is HistoryAdViewHolder) {
            holder.adData?.let {
                YJOmsdk.startMeasurement(it, holder.itemView)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is HistoryAdViewHolder) {
            holder.adData?.let {
                YJOmsdk.pauseMeasurement(it, holder.itemView.context)
            }
        }
    }

    /**
     * Only the ad slot positions are refreshed, leaving video rows and the progress row untouched.
     */
    fun setAdList(adList: List<YJNativeAdData>) {
        listData.setAdList(adList)

        listData.adPositions.forEach {
            notifyItemChanged(it)
        }
    }

    fun setList(newList: List<HistoryVideo>, newHasNext: Boolean) {
        // The progress row is removed before diffing, so DiffUtil compares only list entries whose
        // positions match oldList.
        if (hasNext) {
            hasNext = false
            notifyItemRemoved(listData.list.size)
        }
        // Keeps the previous list reference for the diff before listData takes the new items.
        val oldList = listData.list
        listData.setItemList(newList)
        DiffUtil.calculateDiff(SimpleCallback(oldList, listData.list)).dispatchUpdatesTo(this)
        hasNext = newHasNext
        // Re-adds the progress row after the diffed entries when more pages remain.
        if (hasNext) {
            notifyItemInserted(listData.list.size)
        }
        changedSizeListener?.invoke(listData.list.size)
    }
}
