/*
 * Shows keyword search results as a sectioned RecyclerView list, with SearchSection headers as
 * parents and WatchSearchItem rows as children. setList flattens the sections into flatItemList,
 * and the overridden view-type methods below pick a row type for each flat position. The create
 * methods then build the rows and attach click listeners, and the bind methods fill them. At click
 * time the listeners map adapterPosition to flatItemList, and through getNearestParentPosition to
 * searchSection, then call the empty open hooks, so a subclass supplies the actual behaviour.
 * searchSection and flatItemList are shared state that setList always replaces together.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder.BaseSearchAdapter
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder.ProgramItemViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder.SearchItemViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder.SectionHeaderViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder.SectionMoreViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder.SectionNotFoundViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder.SectionRentalHeaderViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder.VideoItemViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.search.DataWrapper
import jp.co.weltalin.gyao.android.app.sd.ui.search.SearchSection
import jp.co.weltalin.gyao.android.app.sd.ui.search.SectionType
import jp.co.weltalin.gyao.android.app.sd.ui.search.WatchSearchItem
import jp.co.weltalin.gyao.android.app.sd.ui.search.isLoadMore
import jp.co.weltalin.gyao.android.app.track.EventTracker

import org.threeten.bp.OffsetDateTime

/**
 * Open so that a subclass can override the four empty on...Clicked hooks; authManager decides
 * between the favourite and login paths, and eventTracker receives the sendLog events.
 */
open class SearchItemAdapter(
    private val authManager: AuthManager,
    private val eventTracker: EventTracker
) : BaseSearchAdapter<SearchSection, WatchSearchItem>() {
    /**
     * Listeners are attached once per holder and look up their row from adapterPosition at click
     * time, so a recycled holder always acts on the item it currently shows.
     */
    override fun onCreateChildViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        // A NONE section reuses its own SectionType value as the child view type, which produces
        // the not-found row.
        SectionType.NONE.type -> SectionNotFoundViewHolder.create(layoutInflater, viewGroup)
        TYPE_PROGRAM_CHILD -> ProgramItemViewHolder.create(layoutInflater, viewGroup).apply {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or laid out, and
                // indexing flatItemList with it would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val data = flatItemList[adapterPosition] as DataWrapper<SearchSection, WatchSearchItem>
                data.child?.let {
                    val parentPosition = getNearestParentPosition(adapterPosition)
                    // The parent section's type is passed along so the hook knows which section
                    // the tapped item belongs to.
                    onItemClicked(it, searchSection[parentPosition].sectionType)
                }
            }
            // sendLog runs before the login check, so the event is recorded for logged-in and
            // logged-out taps alike.
            watchButton.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val data = flatItemList[adapterPosition] as DataWrapper<SearchSection, WatchSearchItem>
                data.child?.let {
                    sendLog(it)
                    if (authManager.isLogin()) {
                        onFavoriteClicked(it)
                    } else {
                        // Clears the checked state the tap just set, since a logged-out user is
                        // sent to the login hook instead of favouriting.
                        watchButton.isChecked = false
                        onLoginClicked(it)
                    }
                }
            }
        }
        // Wired the same way as program rows; only VIDEO sections use this layout.
        TYPE_VIDEO_CHILD -> VideoItemViewHolder.create(layoutInflater, viewGroup).apply {
            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val data = flatItemList[adapterPosition] as DataWrapper<SearchSection, WatchSearchItem>
                data.child?.let {
                    val parentPosition = getNearestParentPosition(adapterPosition)
                    onItemClicked(it, searchSection[parentPosition].sectionType)
                }
            }
            watchButton.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val data = flatItemList[adapterPosition] as DataWrapper<SearchSection, WatchSearchItem>
                data.child?.let {
                    sendLog(it)
                    if (authManager.isLogin()) {
                        onFavoriteClicked(it)
                    } else {
                        watchButton.isChecked = false
                        onLoginClicked(it)
                    }
                }
            }
        }
        else -> SectionMoreViewHolder.create(layoutInflater, viewGroup).apply {
            // Any other child type, such as TYPE_MORE, gets the load-more row. wrapper.loading
            // blocks repeat taps: the first tap sets it, asks for more of the parent section, and
            // swaps the text for the progress bar. Later taps on that wrapper do nothing while
            // loading stays true.
            llSectionMore.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val wrapper = flatItemList[adapterPosition] as DataWrapper<SearchSection, WatchSearchItem>
                if (!wrapper.loading) {
                    wrapper.loading = true
                    val parentPosition = getNearestParentPosition(adapterPosition)
                    onMoreClicked(searchSection[parentPosition])
                    // The views are changed here so the spinner appears at once;
                    // onBindChildViewHolder restores the same state from wrapper.loading when the
                    // row is rebound.
                    pbSectionMore.visibility = View.VISIBLE
                    textView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateParentViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when(viewType) {
        // Only the rental header is clickable, and a tap asks for more of its section, like the
        // load-more row does.
        SectionType.RENTAL_HEADER.type -> SectionRentalHeaderViewHolder.create(layoutInflater, viewGroup).apply {
            llSectionRental.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val parentPosition = getNearestParentPosition(adapterPosition)
                onMoreClicked(searchSection[parentPosition])
            }
        }
        else -> SectionHeaderViewHolder.create(layoutInflater, viewGroup)
    }

    /**
     * Returns the section's SectionType value as the view type, which is how RENTAL_HEADER reaches
     * its branch in onCreateParentViewHolder.
     */
    override fun getParentViewType(flatPosition: Int, parentPosition: Int): Int {
        return searchSection[parentPosition].sectionType.type
    }

    override fun getChildViewType(flatPosition: Int, parentPosition: Int, childPosition: Int): Int {
        val wrapper = flatItemList[flatPosition] as DataWrapper<SearchSection, WatchSearchItem>
        val section = searchSection[parentPosition]

        // The load-more check comes before the section type. For example, in a VIDEO section the
        // wrapper with childLoadMore set gets TYPE_MORE, and every other child gets
        // TYPE_VIDEO_CHILD.
        return if (wrapper.childLoadMore) {
            TYPE_MORE
        } else {
            when (val sectionType = section.sectionType) {
                SectionType.NONE -> sectionType.type
                SectionType.VIDEO -> TYPE_VIDEO_CHILD
                else -> TYPE_PROGRAM_CHILD
            }
        }
    }

    override fun onBindChildViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        flatPosition: Int,
        nearestParentPosition: Int,
        childPosition: Int,
        child: WatchSearchItem?
    ) {
        // The more row has no child item, so it is handled before the null check; binding from
        // wrapper.loading keeps the spinner state when the row is recycled.
        when (viewHolder) {
            is SectionMoreViewHolder -> {
                val wrapper = flatItemList[flatPosition] as DataWrapper<SearchSection, WatchSearchItem>
                viewHolder.bind(wrapper.loading)
                return
            }
        }

        if (child == null) {
            return
        }

        val parent = searchSection[nearestParentPosition]

        // Holders that are not SearchItemViewHolder are left as they were created.
        when (viewHolder) {
            is SearchItemViewHolder -> viewHolder.bind(parent, child, child.label)
        }

    }

    override fun onBindParentViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        flatPosition: Int,
        nearestParentPosition: Int,
        parent: SearchSection
    ) {
        // Rental header holders are not bound here.
        when (viewHolder) {
            is SectionHeaderViewHolder -> viewHolder.bind(parent)
        }
    }

    /**
     * flatItemList is rebuilt from the same list, so the flat positions and the parent indexes
     * used by the click handlers stay in step; the whole list is then redrawn.
     */
    fun setList(list: List<SearchSection>) {
        searchSection = list
        flatItemList = generateFlattenedParentChildList(searchSection) as MutableList<DataWrapper<SearchSection, WatchSearchItem>>
        notifyDataSetChanged()
    }

    /**
     * Delegates to the SearchSection.isLoadMore extension.
     */
    override fun isLoadMore(parent: SearchSection): Boolean {
        return parent.isLoadMore()
    }

    /**
     * Empty by default, like the other hooks below; this adapter only decides when they are
     * called.
     */
    protected open fun onItemClicked(watchSearchItem: WatchSearchItem, sectionType: SectionType) {
    }

    protected open fun onMoreClicked(searchSection: SearchSection) {
    }

    protected open fun onLoginClicked(watchSearchItem: WatchSearchItem) {
    }

    protected open fun onFavoriteClicked(watchSearchItem: WatchSearchItem) {
    }

    /**
     * Sends a "favsts" event with the program id, act "open", an availability status and the
     * source "srch_result".
     */
    fun sendLog(watchSearchItem: WatchSearchItem) {
        // "com" while the start date is still in the future, otherwise "ready"
        val available = watchSearchItem.let {
            // A missing start date counts as "ready". For example, a start date of tomorrow gives
            // "com", while yesterday or null gives "ready".
            if (it.startDate.value?.let { v -> OffsetDateTime.now().isBefore(v) } == true) "com" else "ready"
        }
        // Without a programUniId the event is still sent, with an empty id.
        val id = watchSearchItem.id.programUniId()?.value() ?: ""
        eventTracker.event(
            "favsts",
            mapOf(
                "id" to id,
                "act" to "open",
                "sts" to available,
                "frm" to "srch_result"
            )
        )
    }
}
