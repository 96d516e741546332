/*
 * Shows the "more" row at the end of a search section, switching between a text prompt and a
 * progress bar. create inflates the row, and the caller passes the current loading state to bind.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.search.WatchSearchItem

class SectionMoreViewHolder private constructor(view: View) :
    BaseSearchAdapter.ChildViewHolder<WatchSearchItem>(view) {

    companion object {
        @LayoutRes
        private val LAYOUT_ID: Int = R.layout.section_more

        fun create(inflater: LayoutInflater, parent: ViewGroup?): SectionMoreViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return SectionMoreViewHolder(view)
        }
    }

    /**
     * Internal, so other code in this module can reach the row's views directly; bind changes only
     * textView and pbSectionMore, never llSectionMore.
     */
    internal val textView: TextView = itemView.findViewById<View>(R.id.text) as TextView
    internal val llSectionMore: FrameLayout = itemView.findViewById<View>(R.id.ll_section_more) as FrameLayout
    internal val pbSectionMore: ProgressBar = itemView.findViewById<View>(R.id.progress_bar_section_more) as ProgressBar

    /**
     * Both views are toggled together so exactly one is visible: true shows the progress bar and
     * hides the text, false does the reverse. GONE rather than INVISIBLE means the hidden view
     * takes no space.
     */
    fun bind(loading: Boolean) {
        if (!loading) {
            pbSectionMore.visibility = View.GONE
            textView.visibility = View.VISIBLE
        } else {
            pbSectionMore.visibility = View.VISIBLE
            textView.visibility = View.GONE
        }
    }
}
