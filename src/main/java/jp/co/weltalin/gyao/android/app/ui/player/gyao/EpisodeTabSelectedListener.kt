/*
 * Handles tab selection in the episode tab layout. Only selecting the first tab does anything: it
 * calls switchOverlayAdVisible(0) on the pager adapter, and only if that adapter is an
 * EpisodeReviewPagerAdapter.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao

import com.google.android.material.tabs.TabLayout

class EpisodeTabSelectedListener(val fragment: GyaoPlayerFragment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab gives a null position, so nothing happens. When the first tab is selected,
        // binding must be set or the !! throws.
        val i = tab?.position
        if (i == 0) {
            (fragment.binding!!.viewPager.adapter as? EpisodeReviewPagerAdapter)?.switchOverlayAdVisible(
                0
            )
        }
    }
}
