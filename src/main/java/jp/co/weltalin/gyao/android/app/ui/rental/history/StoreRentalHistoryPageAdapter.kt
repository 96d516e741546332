/*
 * Supplies ViewPager2 pages and tab titles for rental history, one page per HistoryPageType, in
 * the enum's declaration order.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.rental.history.list.StoreRentalHistoryPageFragment

class StoreRentalHistoryPageAdapter(private val context: Context, fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    /**
     * Position equals ordinal: 0 is HISTORY_SINGLE_PACK and 1 is EPISODE_MONTHLY, so getItemCount
     * returns 2.
     */
    private val pageTypes: Array<HistoryPageType> = HistoryPageType.values()

    override fun createFragment(position: Int): Fragment {
        val pageType = pageTypes[position]
        // The when is exhaustive with no else, so a new enum constant won't compile until it is
        // mapped here and in getTitleAt.
        return when(pageType) {
            HistoryPageType.HISTORY_SINGLE_PACK -> StoreRentalHistoryPageFragment.newInstance(pageType)
            HistoryPageType.EPISODE_MONTHLY -> StoreRentalHistoryPageFragment.newInstance(pageType)
        }
    }

    override fun getItemCount(): Int {
        return pageTypes.size
    }

    fun getTitleAt(position: Int): CharSequence {
        // A position outside 0 until getItemCount throws ArrayIndexOutOfBoundsException.
        val pageType = pageTypes[position]
        val titleId = when(pageType) {
            HistoryPageType.HISTORY_SINGLE_PACK -> R.string.rental_page_title_single_pack
            HistoryPageType.EPISODE_MONTHLY -> R.string.rental_page_title_monthly
        }
        return context.getString(titleId)
    }
}
