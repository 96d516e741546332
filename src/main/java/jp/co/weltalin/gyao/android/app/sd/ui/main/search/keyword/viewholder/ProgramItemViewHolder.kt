/*
 * Shows a program search result by binding the shared search row through the base class, then
 * revealing the watch toggle with its checked state taken from the item's watch flag.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.weltalin.gyao.android.app.sd.ui.search.SearchSection
import jp.co.weltalin.gyao.android.app.sd.ui.search.WatchSearchItem
import jp.co.weltalin.gyao.android.core.domain.model.label.Label

class ProgramItemViewHolder(view: View) : SearchItemViewHolder(view) {

    override fun bind(searchSection: SearchSection, watchSearchItem: WatchSearchItem, label: Label) {
        super.bind(searchSection, watchSearchItem, label)

        // This is set on every bind, so a recycled holder of this type always shows the toggle.
        watchButton.visibility = View.VISIBLE
        watchButton.isChecked = watchSearchItem.watch
    }

    companion object {
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup): ProgramItemViewHolder {
            // Inflates the same layout as SearchItemViewHolder without attaching it, and
            // RecyclerView adds the view itself.
            val view = inflater.inflate(SearchItemViewHolder.LAYOUT_ID, parent, false)
            return ProgramItemViewHolder(view)
        }
    }
}
