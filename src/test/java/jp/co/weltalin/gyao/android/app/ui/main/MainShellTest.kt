package jp.co.weltalin.gyao.android.app.ui.main

import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListFragment
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarFragment
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.settle
import jp.co.weltalin.gyao.android.app.ui.other.OtherFragment
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main shell: each bottom tab opens its screen. The watch history inside MyList reports itself
 * to the shell on resume; that only marks the tab (it used to be shown a second time, and the
 * fragment manager threw on its tag).
 */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @Test
    fun bottomTabsOpenTheirScreens() {
        val activity = MainScreens.launch()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        val tabs = listOf(
            R.id.bottom_nav_item_calendar to CalendarFragment::class.java,
            R.id.bottom_nav_item_search to RootSearchFragment::class.java,
            R.id.bottom_nav_item_my_list to MyListFragment::class.java,
            R.id.bottom_nav_item_other to OtherFragment::class.java,
        )
        for ((item, screen) in tabs) {
            nav.selectedItemId = item
            settle()
            assertTrue("$screen", screen.isInstance(activity.activeFragment))
            assertEquals(item, nav.selectedItemId)
        }
        // The top page and one entry a tab: the history page added none.
        assertEquals(5, activity.supportFragmentManager.backStackEntryCount)
    }
}
