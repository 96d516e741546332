/*
 * Binds a section header row in the keyword search results, picking its label from the section's
 * type. Instances come only from create, which inflates the header layout. No text is set at
 * construction, so bind must run for every section shown.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.search.SearchSection
import jp.co.weltalin.gyao.android.app.sd.ui.search.SectionType
import jp.co.weltalin.gyao.android.app.sd.ui.search.WatchSearchItem

class SectionHeaderViewHolder private constructor(view: View) :
    BaseSearchAdapter.GroupViewHolder<SearchSection, WatchSearchItem>(view) {

    private val textView: TextView = itemView.findViewById<View>(R.id.text) as TextView

    companion object {
        @LayoutRes
        private val LAYOUT_ID: Int = R.layout.section_header

        /**
         * attachToRoot is false, so parent only supplies layout params and the adapter attaches
         * the view itself; parent may be null.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup?): SectionHeaderViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return SectionHeaderViewHolder(view)
        }
    }

    fun bind(searchSection: SearchSection) {
        // VIDEO and PROGRAM each get their own literal; every other section type falls through to
        // the last literal.
        textView.text =
            when (searchSection.sectionType) {
                SectionType.VIDEO -> "映像"
                SectionType.PROGRAM -> "タイトル"
                else -> "有料タイトル"
            }
    }
}
