/*
 * Shows a fixed message row for a search section with no matching items. The text is set once in
 * init, so there is no bind step and every instance shows the same message.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.search.WatchSearchItem

class SectionNotFoundViewHolder private constructor(view: View) :
    BaseSearchAdapter.ChildViewHolder<WatchSearchItem>(view) {

    companion object {
        @LayoutRes
        private val LAYOUT_ID: Int = R.layout.section_not_found

        fun create(inflater: LayoutInflater, parent: ViewGroup?): SectionNotFoundViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return SectionNotFoundViewHolder(view)
        }
    }

    private val textView: TextView = itemView.findViewById<View>(R.id.text) as TextView

    /**
     * Kotlin runs initialisers in declaration order, so textView is already assigned here; moving
     * this block above it would fail.
     */
    init {
        textView.text = "キーワードに一致する無料タイトルは\n見つかりませんでした"
    }

}
