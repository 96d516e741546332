/*
 * Feeds a RecyclerView with a rental program's rows from StorePlayerListData: the info container,
 * an episode header and the episodes, then a title header and the program. setProgram and
 * setInfoContainer rebuild the rows and dispatch a DiffUtil diff. setVideo leaves the rows alone
 * and only rebinds the episode rows, so the selected state follows the current video. Taps on
 * episode and title rows go to the nullable listeners with the item at the tapped position.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.InfoContainerViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.SectionViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.StoreProgramViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.StoreVideoViewHolder
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.RentalProgram
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.RentalVideo

class StorePlayerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_INFO_CONTAINER = 0
        private const val VIEW_TYPE_SECTION = 1
        private const val VIEW_TYPE_EPISODE = 2
        private const val VIEW_TYPE_TITLE = 3
    }

    var onEpisodeClickedListener: ((EpisodeVideo) -> Unit)? = null

    var onTitleClickedListener: ((RentalProgram) -> Unit)? = null

    internal val data = StorePlayerListData()

    /**
     * With an info container and four episodes, rows 2 to 5 are rebound; with no program the size
     * is 0 and nothing is notified.
     */
    fun setVideo(video: RentalVideo) {
        data.video = video
        val (position, size) = data.getVideoListPositionAndSize()
        if (size > 0) {
            notifyItemRangeChanged(position, size)
        }
    }

    fun setProgram(program: RentalProgram) {
        data.setProgram(program)
        update()
    }

    fun setInfoContainer(view: View?) {
        data.infoContainer = view
        update()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            // Only a View row yields this type, and that row is the infoContainer itself.
            VIEW_TYPE_INFO_CONTAINER -> InfoContainerViewHolder(data.infoContainer!!)
            VIEW_TYPE_SECTION -> SectionViewHolder.create(inflater, parent)
            VIEW_TYPE_EPISODE -> {
                StoreVideoViewHolder.create(inflater, parent).also { holder ->
                    holder.itemView.setOnClickListener {
                        // The position is read at click time rather than bind time, so rows moved
                        // by later diffs still resolve; NO_POSITION, returned while the row is
                        // removed or an update is pending, is ignored.
                        val position = holder.adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            onEpisodeClickedListener?.invoke(data.getEpisodeVideo(position))
                        }
                    }
                }
            }
            VIEW_TYPE_TITLE -> {
                StoreProgramViewHolder.create(inflater, parent).also { holder ->
                    holder.itemView.setOnClickListener {
                        val position = holder.adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            onTitleClickedListener?.invoke(data.getProgram(position))
                        }
                    }
                }
            }
            else -> throw IllegalStateException()
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionViewHolder -> {
                // Destructures the header's first component and binds it.
                val (section) = data.getSection(position)
                holder.bind(section)
            }
            is StoreVideoViewHolder -> {
                val v = data.getEpisodeVideo(position)
                // The episode matching the current video is shown selected and made non-clickable,
                // so tapping it again sends no click to the listener.
                holder.itemView.isSelected = data.video?.videoUniId == v.videoUniId
                holder.itemView.isClickable = !holder.itemView.isSelected
                holder.bind(v)
            }
            is StoreProgramViewHolder -> {
                val t = data.getProgram(position)
                holder.bind(t.title, t.images)
            }
        }
    }

    private fun update() {
        // updateList assigns a new list instead of changing this one, so old keeps the previous
        // rows for the diff against new.
        val old = data.getList()
        data.updateList()
        val new = data.getList()

        val callback = PlayerAdapterDiffCallback(old, new)
        val result = DiffUtil.calculateDiff(callback)
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return data.getSize()
    }

    override fun getItemViewType(position: Int): Int {
        // The runtime type of the row picks the view type, and any other type throws.
        return when (data.getItem(position)) {
            is View -> VIEW_TYPE_INFO_CONTAINER
            is Section -> VIEW_TYPE_SECTION
            is EpisodeVideo -> VIEW_TYPE_EPISODE
            is RentalProgram -> VIEW_TYPE_TITLE
            else -> throw IllegalStateException("invalid data at $position")
        }
    }
}
