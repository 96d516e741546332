/*
 * Opens ranking links through the main screen and checks the rank order, and which tab a genre
 * path selects.
 */
package jp.co.weltalin.gyao.android.app.ui.ranking

import com.google.android.material.tabs.TabLayout
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ranking lists programs numbered by rank, most viewed first. */
@RunWith(RobolectricTestRunner::class)
class RankingFragmentTest {

    @Test
    fun rankingLinkListsProgramsByRank() {
        val activity = MainScreens.launch().open("yjgyao://ranking")
        assertTrue(activity.activeFragment is RankingFragment)
        val texts = activity.texts()
        // The title is taken as the text right after the rank number. For texts ["1", A, "2", B],
        // indexOf("1") is 0, so A is read from index 1. This relies on each number coming just
        // before its title in the collected order.
        assertEquals(texts.toString(), "午前零時の編集部", texts[texts.indexOf("1") + 1])
        assertEquals(texts.toString(), "ひだまり探偵団", texts[texts.indexOf("2") + 1])
    }

    @Test
    fun genreLinkOpensOnItsGenre() {
        val activity = MainScreens.launch().open("https://gyao.weltalin.co.jp/ranking/anime")
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The path's last segment picks the tab, and its label is checked.
        assertEquals("アニメ", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
    }
}
