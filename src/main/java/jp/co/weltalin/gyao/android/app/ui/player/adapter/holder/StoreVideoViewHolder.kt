/*
 * Holds one rental episode row in a RecyclerView. create inflates the store-video layout, and bind
 * copies an EpisodeVideo's images, title, duration text and purchase flags into the views. The
 * private constructor leaves create as the only way to build a holder.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.player.view.PlayerThumbnailView
import jp.co.weltalin.gyao.android.app.ui.player.adapter.NeedDivider
import jp.co.weltalin.gyao.android.app.ui.player.widget.LineLabelContainerView
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo

class StoreVideoViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view), NeedDivider {

    fun bind(video: EpisodeVideo) {
        itemView.findViewById<PlayerThumbnailView>(R.id.thumbnailView).loadImage(video.images)
        itemView.findViewById<TextView>(R.id.titleView).text = video.title.value
        itemView.findViewById<TextView>(R.id.durationView).text = video.duration.value
        // The order is a fixed true, then purchased, free and trial, matching the parameter order
        // of set.
        itemView.findViewById<LineLabelContainerView>(R.id.labelContainer).set(true, video.isPurchased, video.isFree, video.canTrial)
    }

    companion object {
        private val LAYOUT_ID = R.layout.view_holder_store_video

        fun create(inflater: LayoutInflater, parent: ViewGroup): StoreVideoViewHolder {
            // Not attached to parent here because the RecyclerView adds the view when it lays out
            // the row.
            return StoreVideoViewHolder(inflater.inflate(LAYOUT_ID, parent, false))
        }
    }
}
