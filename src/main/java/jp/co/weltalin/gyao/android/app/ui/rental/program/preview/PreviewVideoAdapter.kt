/*
 * Feeds preview videos into a RecyclerView. setList swaps in a whole new list and redraws every
 * row. onCreateViewHolder builds each holder with the adapter's supported flag and attaches a
 * click listener that receives this adapter and the new holder.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.preview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.core.domain.model.video.rental.PreviewVideo

import unnamed.PreviewVideoClickListener

class PreviewVideoAdapter(private val supported: Boolean,
                          val listener: (PreviewVideo, Int) -> Unit)
    : RecyclerView.Adapter<PreviewVideoViewHolder>() {

    internal var list: List<PreviewVideo> = emptyList()

    fun setList(newList: List<PreviewVideo>) {
        list = newList
        // The change is signalled without any diff, so every visible row is rebound even when the
        // new list equals the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PreviewVideoViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewVideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = PreviewVideoViewHolder.create(inflater, parent, supported)
        holder.itemView.setOnClickListener(PreviewVideoClickListener(this, holder, 2))
        return holder
    }
}
