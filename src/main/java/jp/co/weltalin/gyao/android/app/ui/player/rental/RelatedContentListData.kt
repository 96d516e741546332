/*
 * Builds the flat list of rows that the rental player's related-content list shows, and answers
 * lookups against that list. Callers set the header view, the next-playback pack, the title data
 * and extra pack pages, then call updateList to rebuild items. The rebuilt list always keeps this
 * order: header view, next section, trailer section, pack section with an optional more marker,
 * then title section. getItem, getSize and getCurrentPackPosition only see the list as of the last
 * updateList call.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental

import android.content.Context
import android.view.View
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.adapter.Section
import jp.co.weltalin.gyao.android.app.ui.player.adapter.SectionMore
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.TitleAndRelatedPacks
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData

class RelatedContentListData(
    private val context: Context
) {
    var infoContainer: View? = null

    var titleAndRelatedPacks: TitleAndRelatedPacks? = null
        private set
    private var relatedPackData: RelatedPackData? = null

    var nextPack: NextPlaybackPack = NextPlaybackPack.NoPack
    private val relatedPacks = mutableListOf<RelatedPack>()

    var currentPack: PackInfo? = null
        private set

    private var items: List<Any> = emptyList()

    /**
     * Appends to relatedPacks rather than replacing it, so each call grows the pack section and
     * duplicates are kept. Only the latest page's data is kept for the hasNextPage check.
     */
    fun addRelatedSinglePacks(relatedPackData: RelatedPackData) {
        this.relatedPackData = relatedPackData

        relatedPacks.addAll(relatedPackData.packList)
    }

    fun setCurrentPack(currentPack: PackInfo) {
        this.currentPack = currentPack
    }

    /**
     * Matches by fullPackId against RelatedPack rows only, so a current pack that appears only as
     * the next pack or not at all gives -1.
     */
    fun getCurrentPackPosition(): Int {
        val currentPack = currentPack ?: return -1

        return items.indexOfFirst { it is RelatedPack && it.fullPackId == currentPack.fullPackId }
    }

    fun getList(): List<Any> = items

    fun getItem(position: Int): Any = items[position]

    fun getSize(): Int = items.size

    fun setTitleAndRelatedPacks(titleAndRelatedPacks: TitleAndRelatedPacks) {
        this.titleAndRelatedPacks = titleAndRelatedPacks

        // Calling this twice adds both titles' single packs to the same accumulated list.
        addRelatedSinglePacks(titleAndRelatedPacks.titleRelatedPacks.singlePacks)
    }

    fun updateList() {
        val list = mutableListOf<Any>()

        infoContainer?.let { list.add(it) }

        // 次再生
        if (nextPack is NextPlaybackPack.SinglePack) {
            list.add(Section(context.getString(R.string.rental_list_section_next)))
            list.add(nextPack)
        }

        // タイトルあり
        titleAndRelatedPacks?.let { titleAndRelatedPacks ->
            val titleRelatedPacks = titleAndRelatedPacks.titleRelatedPacks

            // 予告編
            if (titleRelatedPacks.trailerPacks.packList.isNotEmpty()) {
                list.add(Section(context.getString(R.string.rental_list_section_trailer)))
                // A trailer whose sec and slk are both non-empty gets a copy with pos set to its
                // 1-based place in the trailer list, so the third trailer gets pos "3". Any other
                // trailer is added unchanged.
                list.addAll(titleRelatedPacks.trailerPacks.packList.mapIndexed { index, pack ->
                    pack.takeIf {
                        val sec = it.linkUlt.sec
                        val slk = it.linkUlt.slk
                        sec.isNotEmpty() && slk.isNotEmpty()
                    }?.copy(
                        linkUlt = pack.linkUlt.copy(pos = (index + 1).toString())
                    ) ?: pack
                })
            }

            // パック
            if (relatedPacks.isNotEmpty()) {
                // Packs appear only after title data is set, because this block runs inside the
                // titleAndRelatedPacks check.
                list.add(Section(context.getString(R.string.rental_list_section_pack)))
                list.addAll(relatedPacks)
            }
            // The more row reflects only the most recently added page, so it disappears once a
            // page reports no next page.
            relatedPackData?.let {
                val hasNextPage = it.hasNextPage
                if (hasNextPage) {
                    list.add(SectionMore(it))
                }
            }

            // タイトル
            list.add(Section(context.getString(R.string.rental_list_section_title)))
            list.add(titleAndRelatedPacks.titleInfo)
        }

        items = list.toList()
    }
}
