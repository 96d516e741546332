/*
 * Binds a catalog item to a section header row. The private constructor means holders come only
 * from create, which inflates the header layout; bind then shows or hides the whole section by
 * title and styles it by whether the item has a URL.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem

class HeaderViewHolder private constructor(private val view: View) : FeatureViewHolder(view) {

    override fun bind(item: CatalogItem) {
        val title = item.title
        val hasUrl = item.url.isNotEmpty()
        // An empty title hides the entire section and leaves the title and more views untouched,
        // since none of them can be seen.
        if (title.isEmpty()) {
            itemView.findViewById<LinearLayout>(R.id.sectionView).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.sectionView).run {
                visibility = View.VISIBLE
                // A non-empty URL gets the touch-effect background and a visible more view;
                // otherwise the background is plain white and more is gone.
                background = if (hasUrl) ContextCompat.getDrawable(view.context, R.drawable.on_touch_effect_white)
                else ContextCompat.getDrawable(view.context, R.color.white)
            }
            itemView.findViewById<TextView>(R.id.titleView).text = title
            itemView.findViewById<TextView>(R.id.moreView).visibility = if (hasUrl) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.header_view

        fun create(inflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder{
            val root = inflater.inflate(LAYOUT_ID, parent, false)
            return HeaderViewHolder(root)
        }
    }
}
