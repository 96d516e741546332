/*
 * Binds a catalog item to a jumbotron card with a live badge, title, optional distribution label
 * and thumbnail. Views are looked up once when create builds the holder, and each bind only
 * updates them for the new item.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.view.ThumbnailView

class JumbotronViewHolder private constructor(view: View) : FeatureViewHolder(view) {
    private val liveLabel = itemView.findViewById(R.id.label_live_container) as View
    private val distributionLabel = itemView.findViewById(R.id.distribution_label) as ImageView
    private val titleView = itemView.findViewById(R.id.title) as TextView
    private val thumbnailView = itemView.findViewById(R.id.image) as ThumbnailView

    override fun bind(item: CatalogItem) {
        liveLabel.visibility = if (item.isLive) View.VISIBLE else View.GONE
        titleView.text = item.title
        distributionLabel.apply {
            // NONE is the only label type that hides the label; any other type supplies its own
            // image through res.
            if (item.labelType != CatalogItem.LabelType.NONE) {
                setImageResource(item.labelType.res)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        thumbnailView.apply {
            // Clears any drawable left from an earlier bind before the new image list is set.
            setImageDrawable(null)
            setImages(item.imageList)
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.jumbotron

        fun create(inflater: LayoutInflater, parent: ViewGroup?): JumbotronViewHolder {
            val root = inflater.inflate(LAYOUT_ID, parent, false)
            return JumbotronViewHolder(root)
        }
    }
}
