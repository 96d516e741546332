/*
 * Binds a catalog item to a notice row by setting only its title text. create inflates the notice
 * layout without attaching it to the parent and is the only way to build the holder.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem

class NoticeViewHolder private constructor(view: View) : FeatureViewHolder(view) {
    private val titleView = itemView.findViewById(R.id.title) as TextView

    override fun bind(item: CatalogItem) {
        titleView.text = item.title
    }

    companion object {
        private val LAYOUT_ID = R.layout.notice_view

        fun create(inflater: LayoutInflater, parent: ViewGroup): NoticeViewHolder {
            val root = inflater.inflate(LAYOUT_ID, parent, false)
            return NoticeViewHolder(root)
        }
    }
}
