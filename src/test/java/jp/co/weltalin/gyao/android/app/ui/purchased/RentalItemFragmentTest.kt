/*
 * Signs a user in against a local login server and opens the purchased-items URL through the main
 * screen. It then checks the collected screen texts for a purchased title. As a guest, the same
 * URL must start AuthActivity, and that title must not appear.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.stub.LoginServer
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/**
 * The purchased store items: a signed-in user sees the titles of what they bought (from the store
 * stand-in); a guest's link opens the login instead, and no purchase is shown.
 */
@RunWith(RobolectricTestRunner::class)
class RentalItemFragmentTest {

    @Test
    fun purchasedLinkListsTheUsersPurchases() {
        val app = RuntimeEnvironment.getApplication()
        // The server is started before signIn and stopped in finally, so a failed assertion does
        // not leave it running for later tests.
        val login = LoginServer.start()
        try {
            YJLoginManagerTest.signIn(app, login, "user1")
            val texts = MainScreens.launch().open("https://gyao.weltalin.co.jp/my/purchased/").texts()
            // Substring matching is used because the title may sit inside a longer text. The
            // message lists every text that was found.
            assertTrue(texts.toString(), texts.any { "雪原の約束" in it })
        } finally {
            login.stop()
        }
    }

    @Test
    fun aGuestIsSentToTheLoginInstead() {
        val activity = MainScreens.launch()
        // Clearing the queue means nextStartedActivity returns what open started, not anything
        // queued by launch.
        Shadows.shadowOf(activity).clearNextStartedActivities()
        activity.open("https://gyao.weltalin.co.jp/my/purchased/")
        assertEquals(AuthActivity::class.java.name, Shadows.shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.texts().any { "雪原の約束" in it })
    }
}
