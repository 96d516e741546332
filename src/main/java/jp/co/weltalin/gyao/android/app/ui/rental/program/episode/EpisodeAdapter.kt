/*
 * Shows the episodes held in an EpisodeListData as rows, reading that list on each count and bind
 * call rather than copying it. A row click is mapped back to the EpisodeVideo at the holder's
 * current position and passed to the listener.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.episode

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo

class EpisodeAdapter(
    private val episodeListData: EpisodeListData,
    private val isSupport: Boolean,
    private val listener: (EpisodeVideo) -> Unit,
) : RecyclerView.Adapter<EpisodeViewHolder>() {

    override fun getItemCount() = episodeListData.getDataSize()

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val data = episodeListData.getEpisodeVideo(position)
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return EpisodeViewHolder.create(inflater, parent, isSupport).apply {
            itemView.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION (-1) while the holder is unbound or being
                // removed, and indexing the list with it would throw, so such clicks are dropped.
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                listener(episodeListData.getEpisodeVideo(position))
            }
        }
    }
}
