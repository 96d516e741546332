/*
 * Feeds ViewPager2 one fragment per entry of pageList, in list order. createFragment and
 * getTitleAt index the same list, so each tab title matches its page. Only the episode list page
 * receives the title ID and the support flag. The info and pack pages are created without
 * arguments.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.rental.program.episode.EpisodeListFragment
import jp.co.weltalin.gyao.android.app.ui.rental.program.info.ProgramInfoFragment
import jp.co.weltalin.gyao.android.app.ui.rental.program.pack.PackListFragment
import jp.co.weltalin.gyao.android.core.domain.model.union.FullTitleId

internal class ProgramPageAdapter(
    private val context: Context,
    private val fullTitleId: FullTitleId,
    private val isSupport: Boolean,
    private val pageList: List<ProgramPageType>,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * An empty pageList produces no pages.
     */
    override fun getItemCount(): Int {
        return pageList.size
    }

    override fun createFragment(position: Int): Fragment {
        // For example, with pageList [EPISODE_INFO, EPISODE_LIST], position 1 creates an
        // EpisodeListFragment. A position outside the list throws.
        return when (pageList[position]) {
            ProgramPageType.EPISODE_LIST -> EpisodeListFragment.newInstance(fullTitleId, isSupport)
            ProgramPageType.EPISODE_INFO -> ProgramInfoFragment.newInstance()
            ProgramPageType.EPISODE_PACK -> PackListFragment.newInstance()
        }
    }

    /**
     * Resolves the tab label from string resources for the page type at this position.
     */
    fun getTitleAt(position: Int): CharSequence {
        val titleId = when (pageList[position]) {
            ProgramPageType.EPISODE_LIST -> R.string.program_page_tab_episode_list_title
            ProgramPageType.EPISODE_INFO -> R.string.program_page_tab_episode_info
            ProgramPageType.EPISODE_PACK -> R.string.program_page_tab_episode_pack
        }
        return context.getString(titleId)
    }
}
