/*
 * Merges program items with native ads into one flat list for the adapter, placing an ad or
 * AdPlaceHolder at computed positions. Both setters copy their input and rebuild list from
 * scratch, so list is always derived from items and adList. clear empties only the current list
 * and leaves items and ads as they are.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import jp.co.weltalin.android.ads.data.YJNativeAdData

internal class SubGenreListData : Cloneable {

    var list: MutableList<Any> = mutableListOf()
        private set
    private var items: List<SubGenreProgram> = listOf()
    private var adList: List<YJNativeAdData> = listOf()
    val adPositions: List<Int>
        get() = getAdPositions(items)

    fun rebuildList() {
        val newList = items.toMutableList<Any>()
        for ((adIndex, position) in adPositions.withIndex()) {
            // Ad slots without a matching ad get AdPlaceHolder; with one ad and positions [3, 7],
            // the ad goes to index 3 and a placeholder to index 7.
            val ad: Any = if (adIndex in adList.indices) adList[adIndex] else AdPlaceHolder
            // Each insert shifts the later entries. With 5 items the positions are [3, 6]: the ad
            // goes to index 3 (size becomes 6), and since 6 < 6 is false the second slot is
            // appended at the end.
            if (position < newList.size) {
                newList.add(position, ad)
            } else {
                newList.add(ad)
            }
        }

        list = newList
    }

    fun clear() {
        list.clear()
    }

    fun setAdList(adList: List<YJNativeAdData>) {
        this.adList = adList.toMutableList()
        rebuildList()
    }

    fun setItemList(itemList: List<SubGenreProgram>) {
        items = itemList.toMutableList()
        rebuildList()
    }

    public override fun clone(): SubGenreListData {
        val newList = SubGenreListData()
        // The clone shares the same list objects, so clear() on either one empties the list both
        // of them hold.
        newList.list = this.list
        newList.items = this.items
        newList.adList = this.adList
        return newList
    }

    companion object {
        private val defaultAdPositions: List<Int> = listOf(3, 7)

        /**
         * An empty item list gives no ad positions, so rebuildList adds no ads or placeholders.
         */
        private fun getAdPositions(items: List<SubGenreProgram>): List<Int> {
            return if (items.isEmpty()) {
                listOf()
            } else defaultAdPositions.mapIndexed { adPositionIndex, defaultAdPosition -> // リストにアイテムがある場合は固定した位置に広告を表示する.
                if (items.size < defaultAdPosition) {
                    // 引数になっているリストの要素数より広告を表示させる位置の方が大きい場合は, リストの最後の方に広告を表示しておく. adPositionIndex を足しているのは, こうしておかないと広告の位置が n 個前に寄っていってしまうから.
                    items.size + adPositionIndex
                } else {
                    defaultAdPosition
                }
            }
        }
    }
}
