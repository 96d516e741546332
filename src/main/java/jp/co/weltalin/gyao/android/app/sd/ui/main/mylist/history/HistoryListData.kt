/*
 * Merges history videos and native ads into one display list. Setting either input rebuilds list
 * from scratch: videos first, then an ad or placeholder inserted at each computed position, in
 * order.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history

import jp.co.weltalin.android.ads.data.YJNativeAdData

class HistoryListData {
    var list = mutableListOf<Any?>()
        private set
    private var itemList: List<HistoryVideo> = listOf()
    private var adList: List<YJNativeAdData> = listOf()

    fun setItemList(itemList: List<HistoryVideo>) {
        this.itemList = itemList
        rebuildList()
    }

    fun setAdList(adList: List<YJNativeAdData>) {
        this.adList = adList
        rebuildList()
    }

    private fun rebuildList() {
        list = itemList.toMutableList()
        adPositions
                .forEachIndexed { i, position ->
                    val ad: Any = if (i in adList.indices) {
                        adList[i]
                    } else {
                        AdPlaceHolder
                    }
                    list.add(position, ad)
                }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val adPositions: List<Int> get() = Companion.getAdPositions(itemList)

    /**
     * Only list is emptied; the stored videos and ads remain and return on the next set call.
     */
    fun clear() {
        list.clear()
    }

    companion object {
        private val defaultAdPositions: List<Int> = listOf(3, 7)

        /**
         * Positions past the end become size plus index, e.g. 5 videos give 3 and 6, so the second
         * insertion appends; 2 videos give 2 and 3, both appends.
         */
        private fun getAdPositions(list: List<Any?>): List<Int> {
            return if (list.isEmpty()) {
                listOf()
            } else {
                defaultAdPositions.mapIndexed { index, position ->
                    if (list.size < position) {
                        list.size + index
                    } else {
                        position
                    }
                }
            }
        }
    }
}
