/*
 * Fills a ranking carousel card from a CatalogItem: a 1-based rank, store and live badges,
 * thumbnail images and a title. create inflates the card without attaching it to the parent, and
 * the constructor looks up every child view once, so bind only sets values. A distribution label
 * icon, when present, takes the space of the title's second line.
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

class RankingCarouselItemViewHolder(view: View) : FeatureViewHolder(view) {
    companion object {
        private val LAYOUT_ID = R.layout.ranking_carousel_card
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
                RankingCarouselItemViewHolder(inflater.inflate(LAYOUT_ID, parent, false))
    }

    private val thumbnailView = itemView.findViewById<View>(R.id.image) as ThumbnailView
    private val titleView = itemView.findViewById<View>(R.id.text_title) as TextView
    private val storeLabel = itemView.findViewById<View>(R.id.store_label) as View
    private val liveLabel = itemView.findViewById<View>(R.id.live_label) as View
    private val distributionLabel = itemView.findViewById<View>(R.id.distribution_label) as ImageView
    private val numberView = itemView.findViewById<View>(R.id.text_number) as TextView

    override fun bind(item: CatalogItem) {
        // adapterPosition is zero-based, so the first card shows "1" and the fifth shows "5"; the
        // number changes only when the holder is bound again.
        numberView.text = (adapterPosition + 1).toString()
        storeLabel.visibility = if (item.hasStoreLabel) View.VISIBLE else View.GONE
        liveLabel.visibility = if (item.isLive) View.VISIBLE else View.GONE
        // Clears the image left from the item this recycled holder showed before, before the new
        // image list is applied.
        thumbnailView.setImageDrawable(null)
        thumbnailView.setImages(item.imageList)
        // Titles get two lines by default; any labelType other than NONE shows its icon and cuts
        // the title to one line.
        var maxLines = 2
        if (item.labelType != CatalogItem.LabelType.NONE) {
            distributionLabel.setImageResource(item.labelType.res)
            distributionLabel.visibility = View.VISIBLE
            maxLines = 1
        } else {
            distributionLabel.visibility = View.GONE
        }
        // setLines fixes the title height at maxLines, so cards stay the same height whatever the
        // title length; maxLines then caps the text at that many lines.
        titleView.setLines(maxLines)
        titleView.maxLines = maxLines
        titleView.text = item.title
    }
}
