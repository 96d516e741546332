/*
 * Feeds the player screen's RecyclerView from one flat list: a section header with the shown
 * episodes, an optional More row, relation sections with their items, and native ads placed at a
 * computed index. Every mutator edits the source lists in listData, then calls rebuildItems.
 * rebuildItems flattens those lists into listData.items and refreshes everything with a State.
 * View-type lookup, binding, click handlers and ad measurement all read that flat list back by
 * adapter position. The State given at rebuild time picks portrait or landscape holders.
 * setEpisodesAndAd rebuilds once without ads to measure the visible rows, then again with the ads
 * placed.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.player.adapter.PositionAndSize
import jp.co.weltalin.gyao.android.app.ui.player.adapter.Section
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.AdViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.GyaoRelationViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.GyaoVideoViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.LandscapeAdViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.LandscapeGyaoRelationViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.LandscapeGyaoVideoViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.PortraitAdViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.PortraitGyaoRelationViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.PortraitGyaoVideoViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.SectionViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.RelationItem
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerUltFactory
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.MoreViewHolder
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import unnamed.MultiClickListener
import unnamed.NativeAdHolder

class GyaoPlayerEpisodeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the source lists and the flattened items list derived from them; every method here
     * reads or writes it.
     */
    val listData: GyaoPlayerListData = GyaoPlayerListData()

    /**
     * Being lateinit, this must be set through notifyDataSetChanged(State), which rebuildItems
     * calls, before RecyclerView asks for view types; reading it earlier throws.
     */
    lateinit var layoutState: State

    /**
     * Click callbacks are invoked with ?., so a null listener means the click is ignored.
     */
    var onGyaoEpisodeVideoClickedListener: ((GyaoEpisodeVideoItem) -> Unit)? = null

    var onRelationItemClickedListener: ((RelationItem) -> Unit)? = null

    var displayAdClickListener: DisplayAdClickListener? = null

    /**
     * The Boolean this returns is discarded by this adapter.
     */
    var onWatchButtonClickedListener: ((RelationItem) -> Boolean)? = null

    var onMoreButtonClickedListener: (() -> Unit)? = null

    /**
     * Null until setCurrentVideoUniId is called; onBindViewHolder compares each episode against it
     * to mark the selected row.
     */
    private var currentVideoUniId: VideoUniId? = null


    /**
     * Numbering continues after the already-shown episodes: with 5 shown, a new page of 3 gets 6,
     * 7 and 8. hasNext is replaced by the new page's value.
     */
    fun addEpisodes(episodes: GyaoEpisodes, layoutStateParam: State){
        listData.run {
            val size = secondaryEpisodeItems.size
            secondaryEpisodeItems.addAll(episodes.mapIndexed { index, video ->
                GyaoEpisodeVideoItem(video, PlayerUltFactory.createForVideo(index + size + 1))
            })
            hasNext = episodes.hasNextData()
        }
        rebuildItems(layoutStateParam)
    }

    /**
     * Order is fixed: header, shown episodes, More row, relation rows, then ads spliced in by
     * index.
     */
    fun rebuildItems(layoutState: State) {
        listData.run {
            val list = ArrayList<Any>()
            if (secondaryEpisodeItems.isNotEmpty()) {
                // A null program title yields a header with an empty name.
                list.add(Section(programTitle?.value ?: ""))
                list.addAll(secondaryEpisodeItems)
                // The More row appears when the server has more pages or items are still held back
                // in episodeItems.
                if (hasNext || episodeItems.isNotEmpty()) {
                    list.add(MoreItem)
                }
            }
            list.addAll(relationItems)
            // The holder's count is an index into the list built so far. If it falls inside the
            // list, the ads go there; otherwise they are appended. For example, with 10 rows,
            // count 6 puts the ads at 6 onward, while count 10 appends them.
            adHolder?.let {
                if (it.count < list.size) {
                    list.addAll(it.count, it.ads)
                } else {
                    list.addAll(it.ads)
                }
            }
            items = list
        }
        notifyDataSetChanged(layoutState)
    }

    override fun getItemCount(): Int {
        return listData.getItemCount()
    }

    // landscape view types are the portrait ones plus 10
    override fun getItemViewType(position: Int): Int {
        // Any other item class throws, so items must only ever hold the classes listed here.
        return when (listData.items[position]) {
            is Section -> 1
            is GyaoEpisodeVideoItem -> if (layoutState == State.LAND) 12 else 2
            is RelationItem -> if (layoutState == State.LAND) 13 else 3
            is YJNativeAdData -> if (layoutState == State.LAND) 14 else 4
            is MoreItem -> 5
            else -> throw IllegalStateException("invalid data at $position")
        }
    }

    /**
     * The state is stored before notifying so getItemViewType sees the new orientation during the
     * refresh.
     */
    fun notifyDataSetChanged(layoutStateParam: State) {
        this.layoutState = layoutStateParam
        notifyDataSetChanged()
    }

    @Suppress("NON_EXHAUSTIVE_WHEN")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders matching no branch are left unbound.
        when (holder) {
            is SectionViewHolder -> {
                val id = (listData.items[position] as Section).name
                holder.bind(id)
            }
            is GyaoVideoViewHolder -> {
                val video = (listData.items[position] as GyaoEpisodeVideoItem).video

                // Only the row whose video id equals currentVideoUniId is marked selected; every
                // other row is cleared on rebind.
                holder.itemView.isSelected = currentVideoUniId == video.videoUniId
                holder.bind(video)
            }
            is GyaoRelationViewHolder -> {
                val item: RelationItem = listData.items[position] as RelationItem
                holder.bind(item.id, item.item, item.isWatch)
            }
            is AdViewHolder -> {
                val data = listData.items[position] as YJNativeAdData
                holder.bind(data)
            }
            is MoreViewHolder -> holder.bindMore()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> PortraitGyaoVideoViewHolder.create(inflater, parent).also { holder ->
                holder.itemView.setOnClickListener {
                    // The position is read at click time rather than captured at creation, because
                    // holders are reused. NO_POSITION means the holder no longer maps to a row, so
                    // the click is dropped.
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onGyaoEpisodeVideoClickedListener?.invoke(listData.items[adapterPosition] as GyaoEpisodeVideoItem)
                    }
                }
            }
            12 -> LandscapeGyaoVideoViewHolder.create(inflater, parent).also { holder ->
                holder.itemView.setOnClickListener {
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onGyaoEpisodeVideoClickedListener?.invoke(listData.items[adapterPosition] as GyaoEpisodeVideoItem)
                    }
                }
            }
            3 -> PortraitGyaoRelationViewHolder.create(inflater, parent).also {
                setRelationClickListeners(it)
            }
            13 -> LandscapeGyaoRelationViewHolder.create(inflater, parent).also {
                setRelationClickListeners(it)
            }
            4 -> PortraitAdViewHolder.create(inflater, parent).also {
                setAdClickListeners(it)
            }
            14 -> LandscapeAdViewHolder.create(inflater, parent).also {
                setAdClickListeners(it)
            }
            1 -> SectionViewHolder.create(inflater, parent)
            5 -> MoreViewHolder.create(inflater, parent).also {
                // The listener is built from this adapter, the holder and the number 2.
                it.binding.more.setOnClickListener(MultiClickListener(this, it, 2))
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * Attach and detach are paired: the ad at the holder's position is passed with its view to
     * startMeasurement here, and with the view's context to pauseMeasurement on detach.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is AdViewHolder -> holder.let {
                val adapterPosition = it.adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    YJOmsdk.startMeasurement(listData.getAdAt(adapterPosition), holder.itemView)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is AdViewHolder -> holder.let {
                val adapterPosition = it.adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    YJOmsdk.pauseMeasurement(listData.getAdAt(adapterPosition), holder.itemView.context)
                }
            }
        }
    }

    fun setCurrentVideoUniId(currentVideoUniId: VideoUniId) {
        this.currentVideoUniId = currentVideoUniId
        listData.run {
            // Episodes start at 1 when a header precedes them, otherwise at 0.
            val start = if (secondaryEpisodeItems.isNotEmpty()) 1 else 0
            val first = items.indexOfFirst { it is GyaoEpisodeVideoItem }
            val last = items.indexOfLast { it is GyaoEpisodeVideoItem }
            // The size spans the first to the last episode row: with 5 shown episodes at 1 to 5,
            // positions 1 to 5 are rebound, so their selected state refreshes.
            val (position, size) = PositionAndSize(
                start,
                if (first >= 0 && last >= 0 && first <= last) last - first + 1 else 0
            )
            if (size > 0) {
                notifyItemRangeChanged(position, size)
            }
        }
    }

    /**
     * The first rebuild yields an ad-free list, because setEpisodes cleared the adHolder.
     * commitAdInsertToAdHolder then measures visibility against that list, and the second rebuild
     * splices the ads in.
     */
    fun setEpisodesAndAd(
        episodes: GyaoEpisodes,
        adList: List<YJNativeAdData>?,
        layoutManager: LinearLayoutManager,
        layoutStateParam: State
    ) {
        setEpisodes(episodes)
        rebuildItems(layoutStateParam)
        val adHolder = commitAdInsertToAdHolder(adList, layoutManager)
        listData.adHolder = adHolder
        rebuildItems(layoutStateParam)
    }

    private fun commitAdInsertToAdHolder(
        ads: List<YJNativeAdData>?,
        linearLayoutManager: LinearLayoutManager
    ): NativeAdHolder? {
        // No ads are placed when none are given or the list is empty.
        if (ads.isNullOrEmpty() || itemCount == 0) {
            return null
        } else {
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            // When the last row is already visible, no ads are placed at all.
            if (lastVisibleItemPosition == itemCount -1) {
               return null
            } else if (0 < lastVisibleItemPosition) {

                // find section boundary
                findBoundary(lastVisibleItemPosition, ads)?.let { return it }
            }
        }
        // Falls back to the item count, which makes rebuildItems append the ads at the end. This
        // also covers a last visible position of 0 or NO_POSITION.
        return NativeAdHolder(listData.getItemCount(), ads)
    }

    /**
     * boundIndex is the row just after the header and the shown episodes. With 5 shown, it is 6,
     * the More row's slot, so the ads land before More. If that point is still off screen, it
     * wins; otherwise the search continues below the visible rows.
     */
    private fun findBoundary(lastVisibleItemPosition: Int, ads: List<YJNativeAdData>): NativeAdHolder? {
        val secondaryEpisodeExists = listData.secondaryEpisodeItems.isNotEmpty()
        val insertStartIndex = (lastVisibleItemPosition + 1)

        // index right after the section header and the shown episodes
        val boundIndex = listData.secondaryEpisodeItems.size + if (secondaryEpisodeExists) 1 else 0
        if (lastVisibleItemPosition < boundIndex) {
            return NativeAdHolder(boundIndex, ads)
        }
        // Looks for the first off-screen Section that directly follows a RelationItem, which
        // places the ads between two relation sections. If none exists, null sends the caller to
        // its append fallback.
        for (insertIndex in insertStartIndex until listData.getItemCount()) {
            // a relation section that follows another relation section
            if (insertIndex > 0
                && listData.items[insertIndex] is Section
                && listData.getItemAt(insertIndex - 1) is RelationItem) {
                return NativeAdHolder(insertIndex, ads)
            }
        }
        return null
    }

    /**
     * Replaces all relation rows: each relation becomes its title header, followed by one
     * RelationItem per entry. Each entry carries the relation id and starts from the entry's own
     * watch flag.
     */
    fun setProgram(program: GyaoPlayerProgram, layoutStateParam: State) {
        listData.run {
            programTitle = program.title
            val list = ArrayList<Any>()
            for ((id, title, relationItemList) in program.relations) {
                list.add(Section(title))
                for (item in relationItemList) {
                    list.add(RelationItem(id, item, item.watch))
                }
            }
            relationItems = list
        }
        rebuildItems(layoutStateParam)
    }

    /**
     * Only the first matching item whose flag differs is updated, and just that row is rebound. If
     * the flag already matches, nothing changes.
     */
    fun updateWatch(programUniId: ProgramUniId, isWatch: Boolean) {
        val index = listData.items.indexOfFirst {
            it is RelationItem && it.item.id == programUniId && it.isWatch != isWatch
        }
        if (index != -1) {
            listData.getRelationItemAt(index).isWatch = isWatch
            notifyItemChanged(index)
        }
    }

    /**
     * The first five episodes go to the shown list, numbered from 1; the rest go to episodeItems,
     * behind the More row. Clearing adHolder keeps the next rebuild free of ads.
     */
    private fun setEpisodes(episodes: GyaoEpisodes) {
        listData.run {
            adHolder = null
            episodes.forEachIndexed { index, video ->
                val item = GyaoEpisodeVideoItem(video, PlayerUltFactory.createForVideo(index + 1))
                // the first five episodes are shown, the rest wait behind the more button
                if (index < 5) {
                    secondaryEpisodeItems.add(item)
                } else {
                    episodeItems.add(item)
                }
            }
            hasNext = episodes.hasNextData()
        }
    }

    /**
     * Both the row and its watch button resolve the RelationItem by the position at click time.
     */
    private fun setRelationClickListeners(it: GyaoRelationViewHolder) {
        it.itemView.setOnClickListener { _ ->
            val adapterPosition = it.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onRelationItemClickedListener?.invoke(listData.getRelationItemAt(adapterPosition))
            }
        }
        it.watchButton.setOnClickListener { _ ->
            val adapterPosition = it.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onWatchButtonClickedListener?.invoke(listData.getRelationItemAt(adapterPosition))
            }
        }
    }

    /**
     * A row click passes the ad's lpUrl, and a click on the iMarkArea passes its imarkOptoutUrl,
     * both for the ad at the clicked position.
     */
    private fun setAdClickListeners(it: AdViewHolder) {
        it.itemView.setOnClickListener { _ ->
            val adapterPosition = it.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                displayAdClickListener?.onAdClicked(listData.getAdAt(adapterPosition).lpUrl)
            }
        }
        it.iMarkArea.setOnClickListener { _ ->
            val adapterPosition = it.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                displayAdClickListener?.onIMarkClicked(listData.getAdAt(adapterPosition).imarkOptoutUrl)
            }
        }
    }

    companion object
}
