/*
 * Keeps the calendar page's mixed row list of program items, ad placeholders and ad data.
 * setCalendarItems builds the list and, when ads are wanted, inserts two placeholders. replaceAd
 * then swaps those placeholders for ads in order. The getters cast by position, so callers must
 * ask for the type actually stored at that index.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar.adapter

import androidx.annotation.VisibleForTesting

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarItem

class CalendarListData {

    @VisibleForTesting
    var list: MutableList<Any> = mutableListOf()
        private set

    val size: Int
        get() = list.size

    fun containsAdPlaceHolder(): Boolean = list.contains(AdPlaceHolder)

    fun getItem(position: Int): Any = list[position]

    fun getAd(position: Int): YJNativeAdData = list[position] as YJNativeAdData

    fun getCalendarItem(position: Int): CalendarItem = list[position] as CalendarItem

    /**
     * プレースホルダーを広告データに置換する
     * @param adList 広告
     * @return Pair(置換前のインデックス1, 置換前のインデックス2)
     */
    fun replaceAd(adList: List<YJNativeAdData>): Pair<Int, Int> {
        // The first ad goes to the first placeholder and the second to the last one. The returned
        // pair names the rows to refresh, and both indices are equal when only one placeholder is
        // left.
        val indexOfFirstAd = list.indexOfFirst { it is AdPlaceHolder }
        val indexOfSecondAd = list.indexOfLast { it is AdPlaceHolder }

        adList.firstOrNull()?.also {
            list[indexOfFirstAd] = it
        }

        adList.getOrNull(1)?.also {
            list[indexOfSecondAd] = it
        }

        return Pair(indexOfFirstAd, indexOfSecondAd)
    }

    /**
     * リストをセットする
     * @param items 番組
     * @param withAds 広告を表示するかどうか
     */
    fun setCalendarItems(items: List<CalendarItem>, withAds: Boolean) {
        // An empty input leaves the previous contents in place rather than clearing them.
        if (items.isEmpty()) {
            return
        }

        this.list = items.toMutableList()

        if (!withAds) {
            return
        }

        when {
            // FIRST_AD_POSITIONまでしか番組がない場合は単純に後ろに両方の広告用プレースホルダーを挿入する
            list.size <= FIRST_AD_POSITION -> {
                // With 3 programs, the placeholders land at indices 3 and 4.
                list.add(AdPlaceHolder)
                list.add(AdPlaceHolder)
            }
            // SECOND_AD_POSITIONまでしか番組がない場合はFIRST_AD_POSITIONに1つ目の広告、リストの末尾に2つ目の広告用プレースホルダーを挿入する
            list.size < SECOND_AD_POSITION -> {
                // With 7 programs, one placeholder goes to index 3 and the other to the end, index
                // 8.
                list.add(FIRST_AD_POSITION, AdPlaceHolder)
                list.add(AdPlaceHolder)
            }
            // 上記以外はFIRST_AD_POSITIONに1つ目のプレースホルダー、SECOND_AD_POSITIONに2つ目のプレースホルダーを挿入する
            else -> {
                // With 12 programs, index 3 is filled first, so the insert at 10 lands after 9
                // programs and 1 placeholder.
                list.add(FIRST_AD_POSITION, AdPlaceHolder)
                list.add(SECOND_AD_POSITION, AdPlaceHolder)
            }
        }
    }

    companion object {
        const val FIRST_AD_POSITION = 3 // 1枠目の広告の位置
        const val SECOND_AD_POSITION = 10 // 2枠目の広告の位置
    }
}
