/*
 * Shows up to twelve pickups in a horizontal list nested inside the page list. The layout manager,
 * nested-scrolling setting and adapter are set once in init. Each bind only swaps the adapter's
 * list, and item clicks are passed to the optional listener.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.FeatureCarouselAdapter

class FeatureCarouselViewHolder(
    view: View,
    clickListener: ((CatalogItem) -> Unit)?
) : FeatureViewHolder(view) {

    init {
        itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // Turning off nested scrolling stops this inner list from taking part in nested scrolling
        // with its parent.
        itemView.findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false

        itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter =
            object : FeatureCarouselAdapter() {
                override fun onItemClicked(item: CatalogItem) {
                    clickListener?.invoke(item)
                }
            }
    }

    override fun bind(item: CatalogItem) {
        // Null pickups leave whatever list the adapter already shows. Otherwise the list is cut to
        // MAXIMUM_NUMBER_OF_ITEMS and copied into a mutable list before it is handed over.
        item.listPickups?.let {
            (itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter as FeatureCarouselAdapter).setList(
                it.take(
                    MAXIMUM_NUMBER_OF_ITEMS
                ).toMutableList()
            )
        }
    }

    companion object {
        private const val LAYOUT_ID = R.layout.pickups_carcerolization_layout
        private const val MAXIMUM_NUMBER_OF_ITEMS = 12

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            clickListener: ((CatalogItem) -> Unit)?
        ): FeatureCarouselViewHolder {
            return FeatureCarouselViewHolder(
                inflater.inflate(LAYOUT_ID, parent, false),
                clickListener
            )
        }
    }
}
