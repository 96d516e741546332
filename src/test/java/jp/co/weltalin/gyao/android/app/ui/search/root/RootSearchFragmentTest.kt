package jp.co.weltalin.gyao.android.app.ui.search.root

import android.Manifest
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The search tab's top lists its ways to search; its ranking row opens the ranking, its microphone the voice search. */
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

    @Test
    fun theMicrophoneOpensTheVoiceScreenOverTheSearch() {
        val activity = MainScreens.launch().open("yjgyao://search")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val windows = shadowOf(activity.windowManager) as ShadowWindowManagerImpl
        val before = windows.views.size
        activity.findViewById<View>(R.id.micButton).performClick()
        // the voice screen is a window of its own over the activity (its animations run for as long as it shows, so
        // the looper is not idled while it does)
        assertEquals(before + 1, windows.views.size)
    }
}
