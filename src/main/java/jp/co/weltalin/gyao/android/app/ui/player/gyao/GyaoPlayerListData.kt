/*
 * Holds the data behind the player screen's list: the program title, native ad holder, flag, two
 * episode lists, paging state and related groups. Position-based reads go only through the flat
 * items list. The typed getters cast the element at a position, so they throw if it is of another
 * type or if the position is out of range.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.RelationItem
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import unnamed.NativeAdHolder

class GyaoPlayerListData {
    var programTitle: ProgramTitle? = null
    var adHolder: NativeAdHolder? = null
    var isFlagged: Boolean = false
    var episodeItems: MutableList<GyaoEpisodeVideoItem> = mutableListOf()
    var secondaryEpisodeItems: MutableList<GyaoEpisodeVideoItem> = mutableListOf()
    /**
     * Whether the server has more pages of episodes.
     */
    var hasNext: Boolean = false
    /**
     * The program's related groups: a Section header followed by its RelationItems.
     */
    var relationItems: List<Any> = emptyList()
    var itemsCache: List<Any> = emptyList()
    /**
     * getItemCount and every getter read this list alone. Changing the other fields does not
     * change what the list shows until this list is reassigned.
     */
    var items: List<Any> = emptyList()

    fun getAdAt(position: Int): YJNativeAdData {
        return items[position] as YJNativeAdData
    }

    fun getItemAt(position: Int): Any {
        return items[position]
    }

    fun getRelationItemAt(position: Int): RelationItem {
        return items[position] as RelationItem
    }

    fun getItemCount(): Int {
        return items.size
    }

    companion object
}
