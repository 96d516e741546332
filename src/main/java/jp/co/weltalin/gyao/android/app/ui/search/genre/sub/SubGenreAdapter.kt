/*
 * Drives a RecyclerView list that mixes sub-genre programs, native ads and ad placeholders, with a
 * trailing progress row shown while more pages exist. The rows come from SubGenreListData.
 * getItemViewType maps each entry's class to a number, and onCreateViewHolder turns that number
 * into the matching holder. setList diffs the old and new lists and dispatches the changes,
 * setAdList refreshes the ad slots in place, and the attach and detach hooks start and pause ad
 * measurement.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ProgressViewHolder
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.SimpleCallback

class SubGenreAdapter(
    private val authManager: AuthManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SubGenreAdapterListener {
        fun onItemClicked(program: SubGenreProgram)
        fun onFavoriteClicked(program: SubGenreProgram): Boolean
    }
    var listener: SubGenreAdapterListener? = null
    var displayAdClickListener: DisplayAdClickListener? = null
    private var programs: List<SubGenreProgram> = listOf()

    override fun getItemCount(): Int {
        // The extra row is the progress row. With 10 data entries and hasNext true, the count is
        // 11, and getOrNull returns null for position 10, so that position falls through to type
        // 1.
        return listData.list.size + if (hasNext) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when (listData.list.getOrNull(position)) {
            is SubGenreProgram -> 0
            is AdPlaceHolder -> 3
            is YJNativeAdData -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SubGenreViewHolder -> {
                val program = listData.list[position] as SubGenreProgram
                holder.bind(
                    program,
                    program.label,
                    { listener?.onItemClicked(it) },
                    {
                        // The watch button state is flipped locally only for a logged-in user, and
                        // this happens before the listener is told. The listener is called either
                        // way.
                        if (authManager.isLogin()) {
                            if (it.watch) {
                                holder.unCheckWatchButton()
                            } else {
                                holder.checkWatchButton()
                            }
                        }
                        listener?.onFavoriteClicked(it)
                    }
                )
            }
            is ProgressViewHolder -> holder.bind(hasNext)
            is SubGenreAdViewHolder -> {
                holder.bind(
                    listData.list[position] as YJNativeAdData,
                    { displayAdClickListener?.onAdClicked(it) },
                    { displayAdClickListener?.onIMarkClicked(it) }
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> SubGenreViewHolder.create(inflater, parent)
            1 -> ProgressViewHolder.create(inflater, parent)
            2 -> SubGenreAdViewHolder.create(inflater, parent)
            3 -> SubGenrePlaceholderViewHolder.create(inflater, parent)
            else -> throw IllegalStateException()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Measurement applies only to ad rows, and only once bind has set adData.
        if (holder !is SubGenreAdViewHolder) return
        holder.adData?.let { adData ->
            YJOmsdk.startMeasurement(adData, holder.itemView)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder !is SubGenreAdViewHolder) return
        holder.adData?.let { adData ->
            YJOmsdk.pauseMeasurement(adData, holder.itemView.context)
        }
    }

    /**
     * Starts true, so a progress row is shown before the first setList call.
     */
    private var hasNext = true
    private var listData = SubGenreListData()

    /**
     * Only the rows at listData.adPositions are notified, so program rows are not rebound.
     */
    fun setAdList(adList: List<YJNativeAdData>) {
        listData.setAdList(adList)
        listData.adPositions.forEach { notifyItemChanged(it) }
    }

    fun setList(newList: List<SubGenreProgram>, newHasNext: Boolean) {
        // The progress row sits at index list.size. It is removed first so that the diff below
        // covers data rows only.
        if (hasNext) {
            hasNext = false
            notifyItemRemoved(listData.list.size)
        }

        // The new list is built on a clone so that the diff can compare old and new contents. The
        // live listData is replaced only after the diff is computed and before it is dispatched,
        // so the adapter's items already match the new list when RecyclerView applies the changes.
        val tmp = listData.clone()
        tmp.setItemList(newList)

        val diff = DiffUtil.calculateDiff(SimpleCallback(listData.list, tmp.list))
        listData.setItemList(newList)
        diff.dispatchUpdatesTo(this)

        hasNext = newHasNext
        // The progress row is appended again at the new end only when another page is expected.
        if (newHasNext) {
            notifyItemInserted(listData.list.size)
        }
    }

    companion object

}
