/*
 * Shows a CatalogItem's title as a single text row. The constructor is private, so holders can
 * only be built through create.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem

class TextViewHolder private constructor(view: View) : FeatureViewHolder(view) {
    companion object {
        private val LAYOUT_ID = R.layout.text_row

        /**
         * parent may be null here; it is passed to inflate with attachToRoot false, so the row is
         * never added to a parent during inflation.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup?) = TextViewHolder(inflater.inflate(LAYOUT_ID, parent, false))
    }

    private val textView = itemView.findViewById<View>(R.id.text) as TextView

    override fun bind(item: CatalogItem) {
        textView.text = item.title
    }
}
