/*
 * Signs a user in and builds RentalHistoryActivity from its own createIntent, with no main screen
 * involved. It settles the loads, then checks the rentals on the default page and the
 * subscriptions after switching tabs. The login server is stopped in finally either way.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history

import com.google.android.material.tabs.TabLayout
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.stub.LoginServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rental-history pager shows the signed-in user's rentals from the store. */
@RunWith(RobolectricTestRunner::class)
class RentalHistoryActivityTest {

    @Test
    fun showsTheRentals() {
        val app = RuntimeEnvironment.getApplication()
        val login = LoginServer.start()
        try {
            YJLoginManagerTest.signIn(app, login, "user1")
            val screen = Robolectric.buildActivity(RentalHistoryActivity::class.java, RentalHistoryActivity.createIntent(app)).setup().get()
            // The activity loads asynchronously, so texts are read only after the pending work has
            // run.
            MainScreens.settle()
            assertTrue(screen.texts().toString(), screen.texts().any { "雪原の約束" in it })
        } finally {
            login.stop()
        }
    }

    @Test
    fun theMonthlyTabShowsTheSubscriptions() {
        val app = RuntimeEnvironment.getApplication()
        val login = LoginServer.start()
        try {
            YJLoginManagerTest.signIn(app, login, "user1")
            val screen = Robolectric.buildActivity(RentalHistoryActivity::class.java, RentalHistoryActivity.createIntent(app)).setup().get()
            MainScreens.settle()
            val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "見放題" }.select()
            // Selecting a tab starts its page load, so the screen settles again before the texts
            // are read.
            MainScreens.settle()
            // This is an exact match on a whole text, unlike the substring check on the default
            // page.
            assertTrue(screen.texts().toString(), "見放題パック" in screen.texts())
        } finally {
            login.stop()
        }
    }
}
