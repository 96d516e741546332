/*
 * Shows one scrolling list under the player that mixes an info container view, section headers,
 * episode videos, related items and at most one native ad, all held in GyaoPlayerListData. Each
 * setter changes that data and then calls update(), which snapshots the old list, rebuilds it and
 * dispatches a DiffUtil result so RecyclerView animates only what changed. The view type comes
 * from the runtime class of each item. Click handlers look up their item from the holder's
 * position at click time and pass it to nullable listener lambdas. Ad measurement starts when an
 * ad row is attached and pauses when it is detached.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.player.adapter.PlayerAdapterDiffCallback
import jp.co.weltalin.gyao.android.app.ui.player.adapter.Section
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.AdViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.GyaoRelationViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.GyaoVideoViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.InfoContainerViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.SectionViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.RelationItem
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerUltFactory
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

class GyaoPlayerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The episode row whose video matches this id is marked selected when bound, and selected rows
     * ignore clicks.
     */
    private var currentVideoUniId: VideoUniId? = null

    var onGyaoEpisodeVideoClickedListener: ((GyaoEpisodeVideoItem) -> Unit)? = null

    var onRelationItemClickedListener: ((RelationItem) -> Unit)? = null

    var onAdClickedListener: ((String) -> Unit)? = null

    var onIMarkClickedListener: ((String) -> Unit)? = null

    /**
     * The Boolean returned becomes the new state of the tapped watch button.
     */
    var onWatchButtonClickedListener: ((RelationItem) -> Boolean)? = null

    /**
     * Single source for item positions, count and types; every lookup below indexes into it.
     */
    internal val data = GyaoPlayerListData()

    /**
     * Only the video rows are refreshed because only their selection depends on this id; with no
     * videos, nothing is notified.
     */
    fun setCurrentVideoUniId(currentVideoUniId: VideoUniId) {
        this.currentVideoUniId = currentVideoUniId
        val (start, size) = this.data.getVideoListPositionAndSize()
        if (size > 0) {
            notifyItemRangeChanged(start, size)
        }
    }

    fun setProgram(program: GyaoPlayerProgram) {
        data.setProgram(program)
        update()
    }

    fun setInfoContainer(view: View?) {
        data.setInfoContainer(view)
        update()
    }

    fun setEpisodesAndAd(
        episodes: GyaoEpisodes,
        adList: List<YJNativeAdData>?,
        layoutManager: LinearLayoutManager,
    ) {
        // The old ad is removed before the episode update, so createAd checks sizes and insert
        // positions against a list that holds no ad.
        data.setAd(null)
        // Numbering given to PlayerUltFactory is one-based: the first episode (index 0) gets 1.
        val gyaoEpisodeVideoItemList = episodes.mapIndexed { index, video ->
            GyaoEpisodeVideoItem(
                video,
                PlayerUltFactory.createForVideo(index + 1)
            )
        }
        data.setGyaoEpisodeVideoItemList(gyaoEpisodeVideoItemList)
        // The second update() then inserts only the ad row, so the two changes reach the view as
        // separate diffs.
        update()

        val ad = createAd(adList, layoutManager)
        data.setAd(ad)
        update()
    }

    // Places the ad at the first allowed position after the last visible item, or at the end of the list.
    private fun createAd(adList: List<YJNativeAdData>?, layoutManager: LinearLayoutManager): Ad? {
        if (adList.isNullOrEmpty()) {
            return null
        }
        if (data.size == 0) {
            return null
        }
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // When the last row is already on screen, no ad is created.
        if (lastVisibleItemPosition == data.size - 1) {
            return null
        }
        // A last visible position of 0 or NO_POSITION (-1) skips the scan and the ad goes to the
        // end. For example, with 10 items and position 4 visible last, indices 5 to 9 are tried in
        // order.
        if (lastVisibleItemPosition > 0) {
            for (index in (lastVisibleItemPosition + 1) until data.size) {
                if (data.canInsertAd(index)) {
                    return Ad(index, adList)
                }
            }
        }
        // Position equal to data.size means the ad is appended after the last item.
        return Ad(data.size, adList)
    }

    fun updateWatch(programUniId: ProgramUniId, isWatch: Boolean) {
        // GyaoPlayerListData returns the changed row's position, or NO_POSITION when no row
        // matches, in which case nothing is redrawn.
        val position = data.updateWatch(programUniId, isWatch)
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The info container view itself becomes the holder's itemView. The !! relies on this
            // type only being produced for a View item, so getInfoContainer() must not be null
            // then.
            VIEW_TYPE_INFO_CONTAINER -> InfoContainerViewHolder(data.getInfoContainer()!!)
            VIEW_TYPE_SECTION -> SectionViewHolder.create(layoutInflater, parent)
            VIEW_TYPE_VIDEO ->
                GyaoVideoViewHolder.create(layoutInflater, parent).apply {
                itemView.setOnClickListener {
                    // A row that is already selected, meaning the current video, does not fire the
                    // listener again.
                    if (!it.isSelected) {
                        // The position is read when the click happens, not when the row is bound,
                        // so it follows moves. NO_POSITION means the row is being removed and the
                        // click is dropped.
                        val position = this.adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            onGyaoEpisodeVideoClickedListener?.invoke(data.getVideoItem(position))
                        }
                    }
                }
            }
            VIEW_TYPE_RELATED ->
                GyaoRelationViewHolder.create(layoutInflater, parent).apply {
                itemView.setOnClickListener {
                    if (!it.isSelected) {
                        val position = this.adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            onRelationItemClickedListener?.invoke(data.getRelationItem(position))
                        }
                    }
                }
                // Without a listener the watch button's state is left unchanged.
                watchButton.setOnClickListener {
                    val position = this.adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onWatchButtonClickedListener?.let { listener ->
                            watchButton.setWatch(listener.invoke(data.getRelationItem(position)))
                        }
                    }
                }
            }
            VIEW_TYPE_AD ->
                AdViewHolder.create(layoutInflater, parent).apply {
                itemView.setOnClickListener {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        // A click on the ad body reports the ad's lpUrl, while the i-mark area
                        // reports imarkOptoutUrl instead.
                        onAdClickedListener?.invoke(data.getAdData(position).lpUrl)
                    }
                }
                iMarkArea.setOnClickListener {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onIMarkClickedListener?.invoke(data.getAdData(position).imarkOptoutUrl)
                    }
                }
            }
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is chosen by holder class, so it must match the classes created in
        // onCreateViewHolder.
        if (holder is SectionViewHolder) {
            val (title) = data.getSection(position)
            holder.bind(title)
        } else if (holder is GyaoVideoViewHolder) {
            val (video) = data.getVideoItem(position)
            // Selection is set on every bind, so recycled rows never keep a stale selected state.
            holder.itemView.isSelected = (currentVideoUniId == video.videoUniId)
            holder.bind(video)
        } else if (holder is GyaoRelationViewHolder) {
            val (id, item, isWatch) = data.getRelationItem(position)
            holder.bind(id, item, isWatch)
        } else if (holder is AdViewHolder) {
            val adData = data.getAdData(position)
            holder.bind(adData)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is AdViewHolder) {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Measurement starts each time the ad row attaches and is paused on detach, so
                // scrolling an ad off and back on repeats this pair.
                YJOmsdk.startMeasurement(data.getAdData(adapterPosition), holder.itemView)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is AdViewHolder) {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                YJOmsdk.pauseMeasurement(data.getAdData(adapterPosition), holder.itemView.context)
            }
        }
    }

    /**
     * The old snapshot must be taken before updateList() rebuilds the list, or the diff would
     * compare the new list with itself.
     */
    private fun update() {
        val oldList = data.getList()
        data.updateList()
        val newList = data.getList()
        // The diff is calculated on the calling thread before dispatch.
        val result = DiffUtil.calculateDiff(PlayerAdapterDiffCallback(oldList, newList))
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any item not of one of these classes throws, so GyaoPlayerListData must only hold these
        // kinds.
        return when (val item = data.getItem(position)) {
            is View -> VIEW_TYPE_INFO_CONTAINER
            is Section -> VIEW_TYPE_SECTION
            is GyaoEpisodeVideoItem -> VIEW_TYPE_VIDEO
            is RelationItem -> VIEW_TYPE_RELATED
            is YJNativeAdData -> VIEW_TYPE_AD
            else -> throw IllegalStateException("invalid data at $position")
        }
    }

    /**
     * These values only need to be distinct; they link getItemViewType to onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_INFO_CONTAINER = 0
        private const val VIEW_TYPE_SECTION = 1
        private const val VIEW_TYPE_VIDEO = 2
        private const val VIEW_TYPE_RELATED = 3
        private const val VIEW_TYPE_AD = 4
    }
}
