/*
 * Feeds a list of CatalogItem entries into RentalCarouselItemViewHolder rows and passes taps to an
 * overridable hook. setList swaps the whole list and triggers a full rebind. Clicks look up the
 * item at the holder's current adapter position, so they follow later list changes.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.carousel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder

internal open class RentalCarouselAdapter : RecyclerView.Adapter<RentalItemViewHolder>() {
    /**
     * リスト
     */
    private var list: List<CatalogItem> = ArrayList()

    /**
     * {@inheritDoc}.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RentalItemViewHolder {
        val viewHolder = RentalCarouselItemViewHolder.create(LayoutInflater.from(parent.context), parent)

        viewHolder.itemView.setOnClickListener {
            // getOrNull ignores the tap when the position is NO_POSITION (-1) or past the end of a
            // list that has shrunk since layout.
            list.getOrNull(viewHolder.adapterPosition)?.let { onItemClicked(it) }
        }

        return viewHolder
    }

    /**
     * {@inheritDoc}.
     */
    override fun getItemViewType(position: Int): Int = list[position].type.ordinal

    /**
     * {@inheritDoc}.
     */
    override fun getItemCount(): Int = list.size

    /**
     * {@inheritDoc}.
     */
    override fun onBindViewHolder(holder: RentalItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * リストをアダプターにセットします。
     */
    internal fun setList(listItems: List<CatalogItem>) {
        list = listItems
        // Without this the old rows stay on screen; every row is rebound because no diff is
        // computed.
        notifyDataSetChanged()
    }

    /**
     * サブクラスでコンテンツ押下を実装する。
     * @param item CatalogItem
     */
    open fun onItemClicked(item: CatalogItem) = Unit
}
