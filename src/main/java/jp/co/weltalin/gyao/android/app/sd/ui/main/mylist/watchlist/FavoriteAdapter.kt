/*
 * Drives the favorites RecyclerView, mixing program rows, ad rows, ad placeholders and a trailing
 * loading row whose presence follows hasNext. Item content comes from listData: setList replaces
 * the programs and animates the change through DiffUtil, setAdList refreshes the ad positions, and
 * each holder's bind draws its row. Selection is kept in selectedItems and exposed as a LiveData
 * count and a list, which clearSelectedItem resets together with edit mode. Ad rows start
 * measurement when attached and pause it when detached.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist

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
import unnamed.ItemClickListener

class FavoriteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    var listener: ((FavoriteProgram) -> Unit)? = null
    var displayAdClickListener: DisplayAdClickListener? = null
    var changedSizeListener: ((Int) -> Unit)? = null

    var isEditMode: Boolean = false

    internal val selectedItems = SelectedItemHolder<FavoriteProgram>()
    /**
     * Starts true, so before the first setList the adapter shows a single row, the loading footer.
     */
    private var hasNext: Boolean = true
    internal var listData = FavoriteListData()

    val selectedCount: LiveData<Int>
        get() = selectedItems.selectedCount

    val selectedPrograms: List<FavoriteProgram>
        get() = selectedItems.getSelectedList()

    /**
     * Counts only listData entries, never the loading footer.
     */
    val size: Int
        get() = listData.getList().size

    fun clearSelectedItem() {
        selectedItems.clear()
        isEditMode = false
        // Every row is redrawn because each program's selected state is only applied in bind.
        notifyDataSetChanged()
    }

    /**
     * The extra row sits at index equal to the list size, e.g. 20 entries with hasNext gives 21
     * rows, index 20 being the footer.
     */
    override fun getItemCount() = listData.getList().size + (if (hasNext) 1 else 0)

    /**
     * The footer index is out of range, so getOrNull yields null and it falls to type 1; these
     * numbers must match the casts in onBindViewHolder and the cases in onCreateViewHolder, which
     * throws on any other type.
     */
    override fun getItemViewType(position: Int): Int = when (listData.getList().getOrNull(position)) {
        is FavoriteProgram -> 0
        is AdPlaceHolder -> 3
        is YJNativeAdData -> 2
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FavoriteViewHolder) {
            val program = listData.getList()[position] as FavoriteProgram
            holder.bind(program, selectedItems.contains(program))
        } else if (holder is ProgressViewHolder) {
            holder.bind(hasNext)
        } else if (holder is FavoriteAdViewHolder) {
            holder.bind(
                listData.getList()[position] as YJNativeAdData,
                { url -> displayAdClickListener?.onAdClicked(url) },
                { url -> displayAdClickListener?.onIMarkClicked(url) }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            // The position is read at click time, so the handler follows rows moved by diff
            // updates; in edit mode a tap selects the row instead of opening it.
            0 -> FavoriteViewHolder.create(inflater, parent).also { h ->
                h.itemView.setOnClickListener(ItemClickListener(h, this, 0))
            }
            1 -> ProgressViewHolder.create(inflater, parent)
            2 -> FavoriteAdViewHolder.create(inflater, parent)
            3 -> FavoritePlaceholderViewHolder.create(inflater, parent)
            else -> throw IllegalStateException()
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Holders that were never bound have no adData and are skipped.
        if (holder is FavoriteAdViewHolder && holder.adData != null) {
            YJOmsdk.startMeasurement(holder.adData!!, holder.itemView)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is FavoriteAdViewHolder && holder.adData != null) {
            // viewが表示されなくなった時に計測をPauseする
            YJOmsdk.pauseMeasurement(holder.adData!!, holder.itemView.context)
        }
    }

    fun setAdList(adList: List<YJNativeAdData>) {
        listData.setAdList(adList)
        // Each ad position is rebound so its row re-reads its item and view type.
        listData.adPositions.onEach { notifyItemChanged(it) }
    }

    fun setList(newList: List<FavoriteProgram>, newHasNext: Boolean) {
        // The footer is removed before diffing so DiffUtil positions cover only listData; e.g. 20
        // items plus footer: remove at 20, diff to 30, then insert the footer at 30 for 31 rows.
        if (hasNext) {
            hasNext = false
            notifyItemRemoved(listData.getList().size)
        }

        val old = listData.getList()
        listData.setItemList(newList)
        DiffUtil.calculateDiff(SimpleCallback(old, listData.getList())).dispatchUpdatesTo(this)

        hasNext = newHasNext
        if (newHasNext) {
            notifyItemInserted(listData.getList().size)
        }
        // Reports the size without the footer.
        changedSizeListener?.invoke(listData.getList().size)
    }
}
