/*
 * Binds a catalog item to a list row that shows only a title and a thumbnail. create inflates the
 * list layout without attaching it to the parent, and bind replaces both values on each call.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import jp.co.weltalin.gyao.android.app.R

import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.view.ThumbnailView

class ListViewHolder private constructor(view: View) : FeatureViewHolder(view) {
    private val thumbnailView = itemView.findViewById(R.id.image) as ThumbnailView
    private val titleView = itemView.findViewById(R.id.title) as TextView

    override fun bind(item: CatalogItem) {
        titleView.text = item.title
        thumbnailView.apply {
            // Drops the drawable from an earlier bind before the new images are set.
            setImageDrawable(null)
            setImages(item.imageList)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): ListViewHolder {
            val root = inflater.inflate(R.layout.list_view, parent, false)
            return ListViewHolder(root)
        }
    }
}
