/*
 * A RecyclerView row holder that shows one RentalEpisodeVideoItem with its thumbnail, title,
 * duration and label row, using the view_holder_store_video layout. Instances come only from
 * create.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.adapter.NeedDivider
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.widget.LineLabelContainerView
import jp.co.weltalin.gyao.android.app.ui.player.widget.PlayerThumbnailView

class RentalVideoViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view), NeedDivider {

    fun bind(item: RentalEpisodeVideoItem) {
        itemView.findViewById<PlayerThumbnailView>(R.id.thumbnailView).loadImage(item.images)
        itemView.findViewById<TextView>(R.id.titleView).apply {
            text = item.titleText
        }
        itemView.findViewById<TextView>(R.id.durationView).apply {
            text = item.durationText
        }
        // The purchased, free and trial flags are read from item.video on each bind, so the labels
        // follow the bound video's current state.
        itemView.findViewById<LineLabelContainerView>(R.id.labelContainer)
                .set(true, item.video.isPurchased, item.video.isFree, item.video.canTrial)
    }

    companion object {
        private val LAYOUT_ID = R.layout.view_holder_store_video
        fun create(inflater: LayoutInflater, parent: ViewGroup): RentalVideoViewHolder {
            // The row is inflated unattached because RecyclerView attaches it later. Passing
            // parent lets the layout's params resolve.
            return RentalVideoViewHolder(inflater.inflate(LAYOUT_ID, parent, false))
        }
    }
}
