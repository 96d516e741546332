/*
 * Signs a user in, opens the other menu by deep link and taps its store-history row. It then
 * checks the fragment type, a purchased title and a price text.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.stub.LoginServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The other menu's store-history row shows the signed-in user's store purchases, with their prices. */
@RunWith(RobolectricTestRunner::class)
class StoreRentalHistoryFragmentTest {

    @Test
    fun otherMenuShowsTheStorePurchases() {
        val app = RuntimeEnvironment.getApplication()
        val login = LoginServer.start()
        try {
            YJLoginManagerTest.signIn(app, login, "user1")
            val main = MainScreens.launch().open("yjgyao://other")
            // The row is found by its string resource, so the tap follows whatever label that
            // resource holds.
            main.tap(main.getString(R.string.other_rental_history))
            assertTrue("${main.activeFragment}", main.activeFragment is StoreRentalHistoryFragment)
            // This is a substring match, because the title can be part of a longer row text.
            assertTrue(main.texts().toString(), main.texts().any { "雪原の約束" in it })
            // the 330 yen rental shows its price with tax, as the store sells it
            assertTrue(main.texts().toString(), "税込 330円" in main.texts())
        } finally {
            login.stop()
        }
    }
}
