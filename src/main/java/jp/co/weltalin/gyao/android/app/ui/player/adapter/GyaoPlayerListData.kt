/*
 * Builds the ordered rows of the player list: an optional info container view, then a header and
 * the episode items, then a header and items for each relation, with ad rows spliced in last. The
 * setters only store their inputs, so updateList must run afterwards to rebuild the list that
 * every position-based getter reads. The typed getters cast the row at a position and throw
 * ClassCastException on any other type.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter

import android.view.View
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.player.model.GyapPlayerProgram
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId

internal class GyaoPlayerListData {

    private var programTitle: ProgramTitle? = null
    private var episodeList: List<GyaoEpisodeVideoItem> = listOf()
    private var relationList: List<Any> = listOf()
    private var ad: Ad? = null
    private var list: List<Any> = listOf()

    var infoContainer: View? = null

    fun setProgram(program: GyapPlayerProgram) {
        programTitle = program.title
        // Each relation becomes a Section header followed by one RelationItem per item, starting
        // from the item's own watch flag.
        relationList = ArrayList<Any>().apply {
            program.relations.forEach { (relationId, relationTitle, items) ->
                add(Section(relationTitle))
                items.forEach {
                    add(RelationItem(relationId, it, it.watch))
                }
            }
        }
    }

    fun setGyaoEpisodeVideoItemList(itemList: List<GyaoEpisodeVideoItem>) {
        episodeList = itemList
    }

    fun setAd(ad: Ad?) {
        this.ad = ad
    }

    fun updateList() {
        list = ArrayList<Any>().apply {
            // 情報コンテナ
            this@GyaoPlayerListData.infoContainer?.let {
                add(it)
            }

            // エピソード一覧
            if (episodeList.isNotEmpty()) {
                val title = programTitle?.value ?: ""
                add(Section(title))
                addAll(episodeList)
            }

            // 関連作品
            addAll(relationList)

            // 広告
            ad?.let {
                // The ad position indexes the rows built so far and must lie within 0..size, or
                // ArrayList throws IndexOutOfBoundsException.
                addAll(it.position, it.list)
            }
        }
    }

    /**
     * Counts one row for the info container and one for the episode header, so with a container
     * and episodes the first episode sits at 2.
     */
    private fun getEpisodesPosition(): Int {
        var position = listOf(this.infoContainer).count { it != null }
        if (episodeList.isNotEmpty()) {
            position += 1
        }
        return position
    }

    fun getVideoListPositionAndSize(): PositionAndSize {
        return PositionAndSize(getEpisodesPosition(), episodeList.size)
    }

    fun canInsertAd(position: Int): Boolean {
        // In that layout the episode header at 1 is below 2, so only headers from the relations
        // onward qualify.
        return getItem(position) is Section && position >= getEpisodesPosition()
    }

    /**
     * Only a row whose flag differs can match, so -1 means the relation is absent or already in
     * that state; otherwise the flag is changed in place and the index is returned so the caller
     * can refresh that row.
     */
    fun updateWatch(programUniId: ProgramUniId, isWatch: Boolean): Int {
        val index = list.indexOfFirst {
            it is RelationItem && it.item.id == programUniId && it.isWatch != isWatch
        }
        if (index == -1) return -1
        getRelationItem(index).isWatch = isWatch
        return index
    }

    fun getSize() = list.size

    fun getList() = list

    fun getItem(position: Int) = list[position]

    fun getSection(position: Int) = list[position] as Section

    fun getVideoItem(position: Int) = list[position] as GyaoEpisodeVideoItem

    fun getRelationItem(position: Int) = list[position] as RelationItem

    fun getAdData(position: Int) = list[position] as YJNativeAdData
}
