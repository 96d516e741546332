package jp.co.weltalin.gyao.android.app.ui.search.root

import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search tab's top lists its ways to search; its ranking row opens the ranking. */
@RunWith(RobolectricTestRunner::class)
class RootSearchFragmentTest {

    @Test
    fun searchTabLeadsToTheRanking() {
        val activity = MainScreens.launch()
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_nav_item_search
        MainScreens.settle()
        assertTrue(activity.activeFragment is RootSearchFragment)
        assertTrue(activity.texts().toString(), "新着" in activity.texts())
        activity.tap("ランキング")
        assertTrue("${activity.activeFragment} ${activity.texts()}", activity.activeFragment is RankingFragment)
    }
}
