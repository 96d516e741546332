/*
 * Supplies the pages of the rental history ViewPager, one per HistoryPageType value. Each page is
 * a RentalHistoryPageFragment built for its type, and each tab title is a string resource chosen
 * by the same type.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.rental.history.list.RentalHistoryPageFragment

class RentalHistoryPageAdapter(
        private val context: Context,
        fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    /**
     * Page order and count follow the enum's declaration order, so reordering the enum reorders
     * the tabs.
     */
    private val pageList = HistoryPageType.values()

    override fun getCount(): Int = pageList.size

    /**
     * Both `when` expressions here must cover every enum value, so adding a HistoryPageType fails
     * to compile until it gets a fragment and a title.
     */
    override fun getItem(position: Int): Fragment = when (pageList[position]) {
        HistoryPageType.HISTORY_SINGLE_PACK -> RentalHistoryPageFragment.newInstance(HistoryPageType.HISTORY_SINGLE_PACK)
        HistoryPageType.EPISODE_MONTHLY -> RentalHistoryPageFragment.newInstance(HistoryPageType.EPISODE_MONTHLY)
    }

    /**
     * The context is held only to resolve the title resource for the tab text.
     */
    override fun getPageTitle(position: Int): CharSequence {
        val titleId = when (pageList[position]) {
            HistoryPageType.HISTORY_SINGLE_PACK -> R.string.rental_page_title_single_pack
            HistoryPageType.EPISODE_MONTHLY -> R.string.rental_page_title_monthly
        }
        return context.getString(titleId)
    }
}
