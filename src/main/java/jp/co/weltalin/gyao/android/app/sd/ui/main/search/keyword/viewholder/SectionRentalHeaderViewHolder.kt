/*
 * Header row for the section whose layout id and title string refer to payment contents. Unlike
 * SectionHeaderViewHolder it has no bind call, because its title comes from a string resource set
 * once in init.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.search.SearchSection
import jp.co.weltalin.gyao.android.app.sd.ui.search.WatchSearchItem

class SectionRentalHeaderViewHolder private constructor(view: View) :
    BaseSearchAdapter.GroupViewHolder<SearchSection, WatchSearchItem>(view) {

    companion object {
        @LayoutRes
        private val LAYOUT_ID: Int = R.layout.section_rental_header

        fun create(inflater: LayoutInflater, parent: ViewGroup?): SectionRentalHeaderViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return SectionRentalHeaderViewHolder(view)
        }
    }

    private val textView: TextView = itemView.findViewById<View>(R.id.text) as TextView
    /**
     * Internal so module code can reach this container; nothing in this class reads or changes it.
     */
    internal val llSectionRental: LinearLayout = itemView.findViewById<View>(R.id.ll_section_pay_contents) as LinearLayout

    /**
     * Runs after both property initialisers because init follows them in declaration order; the
     * string resolves through the item view's context, so it follows that context's configuration.
     */
    init {
        textView.text = itemView.context.resources.getString(R.string.search_section_payment_title)
    }
}
