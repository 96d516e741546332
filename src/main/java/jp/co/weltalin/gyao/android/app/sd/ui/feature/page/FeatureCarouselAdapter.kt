/*
 * Adapts a list of CatalogItem entries to a RecyclerView, picking a small, large or ranking
 * carousel view holder from each item's type and passing row taps to an overridable hook.
 * getItemViewType returns the type's ordinal and onCreateViewHolder turns that ordinal back into a
 * type, so the two must stay in step with CatalogItem.Type. setList swaps the backing list and
 * redraws every row, and subclasses override onItemClicked to react to taps.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.FeatureViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.LargeCarouselItemViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.RankingCarouselItemViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.SmallCarouselItemViewHolder

internal open class FeatureCarouselAdapter :
    RecyclerView.Adapter<FeatureViewHolder>() {

    private var list: MutableList<CatalogItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        // viewType is the ordinal from getItemViewType; a value that ordinalOf cannot map throws
        // instead of inflating a wrong row.
        val type = CatalogItem.Type.ordinalOf(viewType)
            ?: throw IllegalArgumentException("invalid viewType : $viewType")
        val viewHolder = when (type) {
            CatalogItem.Type.SMALL_CAROUSEL -> {
                SmallCarouselItemViewHolder.create(LayoutInflater.from(parent.context), parent)
            }
            CatalogItem.Type.LARGE_CAROUSEL -> {
                LargeCarouselItemViewHolder.create(LayoutInflater.from(parent.context), parent)
            }
            CatalogItem.Type.RANKING_CAROUSEL -> {
                RankingCarouselItemViewHolder.create(LayoutInflater.from(parent.context), parent)
            }
            else -> {
                SmallCarouselItemViewHolder.create(LayoutInflater.from(parent.context), parent)
            }
        }
        // The position is read when the click happens, so a recycled holder reports the item now
        // bound to it; getOrNull drops clicks while the position is NO_POSITION (-1) or past the
        // end.
        viewHolder.itemView.setOnClickListener {
            list.getOrNull(viewHolder.adapterPosition)?.let { onItemClicked(it) }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.bind(list[position])
    }

    internal fun setList(listItems: MutableList<CatalogItem>) {
        // The caller's list is held by reference. notifyDataSetChanged rebinds every row because
        // no diff is computed.
        list = listItems
        notifyDataSetChanged()
    }

    open fun onItemClicked(item: CatalogItem) {
    }
}
