/*
 * Sends a click to one of three handlers picked by caseIndex. Case 0 passes a calendar item to the
 * calendar adapter's listener. Case 1 calls a TitleInfo callback with a TitleInfo fixed at
 * construction. Any other index passes a recommended video to the recommend list adapter's click
 * callback. Cases 0 and 2 read the holder's adapter position when the click happens, so they act
 * on the item now at that position.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.ui.calendar.adapter.CalendarPageAdapter
import jp.co.weltalin.gyao.android.app.ui.calendar.adapter.CalendarViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.recommendlist.RecommendVideoListAdapter
import jp.co.weltalin.gyao.android.app.ui.player.recommendlist.RecommendVideoListViewHolder
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo

/**
 * 各種Viewクリックリスナー
 */
class ViewClickListener<A: Any, B: Any>(
    private val primary: Any,
    private val secondary: Any,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                primary as CalendarPageAdapter
                secondary as CalendarViewHolder
                // With a null listener the click does nothing. The position goes straight to
                // getCalendarItem.
                primary.listener?.onItemClicked(
                    primary.listData.getCalendarItem(
                        secondary.adapterPosition))
            }
            1 -> {
                // The cast to a function type is unchecked. Both the callback and its TitleInfo
                // were fixed when the listener was built.
                primary as Function1<TitleInfo, Unit>
                secondary as TitleInfo
                primary.invoke(secondary)
            }
            else -> {
                primary as RecommendVideoListAdapter
                secondary as RecommendVideoListViewHolder
                // The current adapter position is used directly as the index into videoList.
                val insertPos: Int = secondary.adapterPosition
                primary.itemClickListener.invoke(primary.videoList[insertPos])
            }
        }
    }
}
