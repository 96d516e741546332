/*
 * Fills a small carousel card from a CatalogItem: store and live badges, thumbnail images, an
 * optional distribution label icon and the title. It binds the same way as the ranking card, but
 * shows no rank number. Child views are looked up once in the constructor, so bind only sets
 * values.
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

class SmallCarouselItemViewHolder(view: View) : FeatureViewHolder(view) {
    companion object {
        private val LAYOUT_ID = R.layout.small_carousel_card

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
                SmallCarouselItemViewHolder(inflater.inflate(LAYOUT_ID, parent, false))
    }

    private val thumbnailView = itemView.findViewById<View>(R.id.image) as ThumbnailView
    private val titleView = itemView.findViewById<View>(R.id.text_title) as TextView
    private val storeLabel = itemView.findViewById<View>(R.id.store_label) as View
    private val liveLabel = itemView.findViewById<View>(R.id.live_label) as View
    private val distributionLabel = itemView.findViewById<View>(R.id.distribution_label) as ImageView

    override fun bind(item: CatalogItem) {
        storeLabel.visibility = if (item.hasStoreLabel) View.VISIBLE else View.GONE
        liveLabel.visibility = if (item.isLive) View.VISIBLE else View.GONE
        // Drops the drawable from this holder's earlier item before the new item's images are set.
        thumbnailView.setImageDrawable(null)
        thumbnailView.setImages(item.imageList)
        // For example, LabelType.NONE hides the icon and keeps two title lines, while any other
        // type shows its res image and leaves one line.
        var maxLines = 2
        if (item.labelType != CatalogItem.LabelType.NONE) {
            distributionLabel.setImageResource(item.labelType.res)
            distributionLabel.visibility = View.VISIBLE
            maxLines = 1
        } else {
            distributionLabel.visibility = View.GONE
        }
        // Both calls are needed for a fixed height: setLines keeps short titles the same height as
        // long ones, and maxLines caps the text at that count.
        titleView.setLines(maxLines)
        titleView.maxLines = maxLines
        titleView.text = item.title
    }
}
