/*
 * Feeds related-program items into a RecyclerView and reports taps with the tapped item.
 * setVideoList replaces the whole list and redraws every row.
 */
package jp.co.weltalin.gyao.android.app.ui.player.recommendlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation

class RecommendVideoListAdapter(private val recommendListItemClickListener: (RecommendListItem) -> Unit) :
    RecyclerView.Adapter<RecommendVideoListViewHolder>() {

    internal val videoList = mutableListOf<RecommendListItem>()

    override fun getItemCount(): Int {
        return videoList.size
    }

    /**
     * Items are copied into videoList, so later changes to the caller's list are not seen until it
     * is set again.
     */
    fun setVideoList(list: List<RecommendListItem>) {
        videoList.clear()
        videoList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecommendVideoListViewHolder, position: Int) {
        holder.bind(videoList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendVideoListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val vh = RecommendVideoListViewHolder.create(inflater, parent)
        // Each holder gets one listener when it is created. The position is read at tap time, so a
        // recycled holder reports its current item. NO_POSITION, such as during removal, is
        // ignored.
        vh.itemView.setOnClickListener {
            val position = vh.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                recommendListItemClickListener(videoList[position])
            }
        }
        return vh
    }
}

typealias RecommendListItem = Relation.Item
