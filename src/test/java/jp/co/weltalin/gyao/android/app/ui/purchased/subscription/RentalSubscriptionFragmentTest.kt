/*
 * Resets the login data holder and signs a user in. It then opens the purchases, taps the
 * subscription row by its label, and checks both the fragment type and the titles it lists.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.subscription

import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.data.DataManager
import jp.co.weltalin.yconnect.stub.LoginServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A subscription among the purchases opens the list of the titles that its pack holds. */
@RunWith(RobolectricTestRunner::class)
class RentalSubscriptionFragmentTest {

    @Test
    fun aPurchasedSubscriptionListsItsTitles() {
        // Clearing the static instance means the sign-in below builds fresh data instead of
        // reusing any left from another test in the same JVM.
        DataManager.INSTANCE = null
        val app = RuntimeEnvironment.getApplication()
        val login = LoginServer.start()
        try {
            YJLoginManagerTest.signIn(app, login, "user1")
            val main = MainScreens.launch().open("https://gyao.weltalin.co.jp/my/purchased/")
            main.tap("見放題パック")
            assertTrue(main.activeFragment.toString(), main.activeFragment is RentalSubscriptionFragment)
            val texts = main.texts()
            // Both checks match whole texts exactly. One title must be present and the other
            // absent, so the list holds only what this pack contains.
            assertTrue(texts.toString(), "雪原の約束" in texts && "砂漠の時計職人" !in texts)
        } finally {
            login.stop()
        }
    }
}
