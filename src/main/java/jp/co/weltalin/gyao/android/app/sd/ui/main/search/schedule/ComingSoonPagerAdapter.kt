/*
 * Feeds a ViewPager2 with one ComingSoonPageFragment per ComingSoonType. setList swaps the type
 * list and redraws every page, getTitle gives each tab its text, and createFragment passes the
 * type's id to the page through ComingSoonParams.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonType

class ComingSoonPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var comingSoonTypes: List<ComingSoonType> = emptyList()

    override fun getItemCount(): Int = comingSoonTypes.size

    /**
     * A position outside the current list throws IndexOutOfBoundsException.
     */
    fun getTitle(position: Int): String = comingSoonTypes[position].title

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<ComingSoonType>) {
        comingSoonTypes = list
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): ComingSoonPageFragment = ComingSoonPageFragment.newInstance(ComingSoonParams(comingSoonTypes[position].id))
}
