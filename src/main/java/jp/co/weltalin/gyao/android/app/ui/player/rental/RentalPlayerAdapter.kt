/*
 * RecyclerView adapter that shows the rows built by RelatedContentListData, choosing a portrait or
 * landscape holder for each row kind. Most public setters change the data, call updateList, and
 * then pass a layout state to notifyDataSetChanged, which stores it before the full refresh.
 * Because layoutState is lateinit, one of those setters must run before the view asks for pack,
 * next or title view types. setCurrentPack refreshes only the old and new highlighted rows. Clicks
 * go out through the constructor's listeners, and the unsupported flag is passed to every pack,
 * next and title holder.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.player.adapter.Section
import jp.co.weltalin.gyao.android.app.ui.player.adapter.SectionMore
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.InfoContainerViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.LandscapeNextPackViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.LandscapeSinglePackViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.LandscapeTitleInfoViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.NextPackViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.PortraitNextPackViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.PortraitSinglePackViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.PortraitTitleInfoViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.SectionMoreViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.SectionViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.SinglePackViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.TitleInfoViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.TitleAndRelatedPacks
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackBase
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo

class RentalPlayerAdapter(
    context: Context,
    private val unsupported: Boolean,
    private val packClickListener: (PackBase) -> Unit,
    private val titleClickListener: (TitleInfo) -> Unit,
    private val moreClickListener: (RelatedPackData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val relatedContentListData = RelatedContentListData(context)

    /**
     * Read in getItemViewType for pack, next and title rows; reading it before any setter has
     * assigned it throws.
     */
    private lateinit var layoutState: State

    override fun getItemCount(): Int {
        return relatedContentListData.getSize()
    }

    // データ種別はviewtypeで区別
    override fun getItemViewType(position: Int): Int =
        when (val data = relatedContentListData.getItem(position)) {
            is View -> 0
            is Section -> 1
            is RelatedPack -> if (layoutState == State.LAND) 12 else 2
            is NextPlaybackPack -> if (layoutState == State.LAND) 13 else 3
            is TitleInfo -> if (layoutState == State.LAND) 14 else 4
            is SectionMore -> 5
            else -> throw IllegalStateException("invalid data at $position")
        }

    /**
     * View types depend on layoutState, with landscape types offset by 10 (2→12, 3→13, 4→14). A
     * change of orientation therefore needs this full refresh so that every holder is recreated.
     */
    fun notifyDataSetChanged(layoutStateParam: State) {
        this.layoutState = layoutStateParam
        notifyDataSetChanged()
    }

    /**
     * Dispatches on the holder's base class rather than the view type, and each cast relies on the
     * row at that position matching the holder. The header holder has no branch, because its view
     * is supplied whole when the holder is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionViewHolder -> {
                val section = relatedContentListData.getItem(position) as Section
                holder.bind(section.name)
            }
            is SinglePackViewHolder -> {
                val pack = relatedContentListData.getItem(position) as RelatedPack
                val currentPack = relatedContentListData.currentPack
                // The row for the playing pack is shown selected and is made unclickable.
                val isCurrent = currentPack?.fullPackId == pack.fullPackId
                holder.itemView.isSelected = isCurrent
                holder.itemView.isClickable = !isCurrent
                holder.bind(unsupported, pack, packClickListener)
            }
            is NextPackViewHolder -> {
                // The cast holds because updateList adds nextPack as a row only when it is a
                // SinglePack.
                val pack = relatedContentListData.getItem(position) as NextPlaybackPack.SinglePack
                holder.bind(unsupported, pack, packClickListener)
            }
            is TitleInfoViewHolder -> {
                val titleInfo = relatedContentListData.getItem(position) as TitleInfo
                holder.bind(unsupported, titleInfo, titleClickListener)
            }
            is SectionMoreViewHolder -> {
                val relatedPackData = relatedContentListData.getItem(position) as SectionMore
                holder.bind(relatedPackData.relatedPackData, moreClickListener)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // Type 0 rows come only from infoContainer. This line relies on that view still
                // being set when the holder is created.
                val infoContainer = relatedContentListData.infoContainer!!
                InfoContainerViewHolder(infoContainer)
            }
            1 -> SectionViewHolder.create(inflater, parent)

            2 -> PortraitSinglePackViewHolder.create(inflater, parent)
            12 -> LandscapeSinglePackViewHolder.create(inflater, parent)

            3 -> PortraitNextPackViewHolder.create(inflater, parent)
            13 -> LandscapeNextPackViewHolder.create(inflater, parent)

            4 -> PortraitTitleInfoViewHolder.create(inflater, parent)
            14 -> LandscapeTitleInfoViewHolder.create(inflater, parent)

            5 -> SectionMoreViewHolder.create(inflater, parent)

            else -> throw IllegalStateException()
        }
    }

    internal fun getData(): RelatedContentListData =
        relatedContentListData

    /**
     * @param layoutStateParam onBindViewHolder時のlayoutState
     */
    fun setAdditionalRelatedSinglePacks(
        relatedPackData: RelatedPackData,
        layoutStateParam: State
    ) {
        // The new page is appended to the packs already shown, and the whole list is refreshed.
        relatedContentListData.addRelatedSinglePacks(relatedPackData)
        relatedContentListData.updateList()
        notifyDataSetChanged(layoutStateParam)
    }

    fun setCurrentPack(pack: PackInfo) {
        // The old position is read before the change; both lookups use the same items, because
        // updateList is not called here.
        val oldPosition = relatedContentListData.getCurrentPackPosition()

        relatedContentListData.setCurrentPack(pack)

        val newPosition = relatedContentListData.getCurrentPackPosition()

        // A position of -1 means the pack has no row, so nothing is notified. If the pack is
        // unchanged, the same row is notified twice.
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition)
        }
        if (newPosition >= 0) {
            notifyItemChanged(newPosition)
        }
    }

    fun setInfoContainer(view: View?, layoutStateParam: State) {
        // Passing null removes the header row on rebuild.
        relatedContentListData.infoContainer = view
        relatedContentListData.updateList()
        notifyDataSetChanged(layoutStateParam)
    }

    fun setNextPlaybackPack(nextPlaybackPack: NextPlaybackPack, layoutStateParam: State) {
        // Only a SinglePack adds the next section; NoPack removes it.
        relatedContentListData.nextPack = nextPlaybackPack
        relatedContentListData.updateList()
        notifyDataSetChanged(layoutStateParam)
    }

    fun setTitleAndRelatedPacks(titleAndRelatedPacks: TitleAndRelatedPacks, layoutStateParam: State) {
        // The title's single packs are appended to any packs already accumulated, not swapped in.
        relatedContentListData.setTitleAndRelatedPacks(titleAndRelatedPacks)
        relatedContentListData.updateList()
        notifyDataSetChanged(layoutStateParam)
    }

    companion object
}
