/*
 * Builds the mixed list of programs and native ads that the list displays, rebuilding it whenever
 * either input is set. Ad slots are placed after the programs, and a missing ad becomes
 * AdPlaceHolder.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist

import jp.co.weltalin.android.ads.data.YJNativeAdData

class FavoriteListData {
    companion object {
        private val AD_POSITIONS = listOf(3, 7)

        /**
         * Example: with 5 programs, index 0 gives 3 and index 1 gives 5+1=6, so the second ad
         * lands at the end; an empty list gets no ads.
         */
        private fun getAdPositions(list: List<FavoriteProgram>): List<Int> =
            list.takeIf { it.isNotEmpty() }?.let {
                AD_POSITIONS.mapIndexed { index, position ->
                    if (list.size < position) {
                        list.size + index // Appends ad to the last
                    } else {
                        position
                    }
                }
            } ?: emptyList()
    }

    private var programs: List<FavoriteProgram> = emptyList()

    private var adList: List<YJNativeAdData> = emptyList()

    private var displayList = mutableListOf<Any>()

    val adPositions
        get() = getAdPositions(programs)

    fun getList(): List<Any> {
        return displayList
    }

    fun setAdList(adList: List<YJNativeAdData>) {
        this.adList = adList
        rebuildList()
    }

    fun setItemList(itemList: List<FavoriteProgram>) {
        programs = itemList
        rebuildList()
    }

    private fun rebuildList() {
        // Inserting in ascending order makes each position an index in the final list.
        displayList = ArrayList(programs)
        adPositions.forEachIndexed { adIndex, position ->
            val ad = if (adIndex in adList.indices) adList[adIndex] else AdPlaceHolder
            displayList.add(position, ad)
        }
    }

    /**
     * Only the displayed list is emptied; programs and ads stay until the next rebuild.
     */
    fun clear() {
        displayList.clear()
    }
}
