/*
 * Binds a catalog item to a large carousel card, toggling store and live badges, loading the
 * thumbnail and trading title lines against the distribution label. Unlike the other holders here,
 * the constructor is public, so it can be built from a view directly as well as through create.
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

class LargeCarouselItemViewHolder(view: View) : FeatureViewHolder(view) {
    private val thumbnailView = itemView.findViewById(R.id.image) as ThumbnailView
    private val titleView = itemView.findViewById(R.id.text_title) as TextView
    private val storeLabel = itemView.findViewById(R.id.store_label) as View
    private val liveLabel = itemView.findViewById(R.id.label_live_container) as View
    private val distributionLabel = itemView.findViewById(R.id.distribution_label) as ImageView

    override fun bind(item: CatalogItem) {
        storeLabel.visibility = if (item.hasStoreLabel) View.VISIBLE else View.GONE
        liveLabel.visibility = if (item.isLive) View.VISIBLE else View.GONE

        thumbnailView.apply {
            setImageDrawable(null)
            setImages(item.imageList)
        }

        // The label and the title share space. With a label the title gets one line; with NONE it
        // gets two.
        val maxLines = if (item.labelType != CatalogItem.LabelType.NONE) {
            distributionLabel.setImageResource(item.labelType.res)
            distributionLabel.visibility = View.VISIBLE
            1
        } else {
            distributionLabel.visibility = View.GONE
            2
        }

        titleView.apply {
            // setLines makes the view exactly maxLines tall and setMaxLines stops longer titles
            // from growing past it, so cards keep an even height.
            setLines(maxLines)
            setMaxLines(maxLines)
            text = item.title
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.large_carousel_card

        fun create(inflater: LayoutInflater, parent: ViewGroup): LargeCarouselItemViewHolder {
            val root = inflater.inflate(LAYOUT_ID, parent, false)
            return LargeCarouselItemViewHolder(root)
        }
    }
}
