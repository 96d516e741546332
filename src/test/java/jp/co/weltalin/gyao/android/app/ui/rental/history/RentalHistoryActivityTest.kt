package jp.co.weltalin.gyao.android.app.ui.rental.history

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
            MainScreens.settle()
            assertTrue(screen.texts().toString(), screen.texts().any { "雪原の約束" in it })
        } finally {
            login.stop()
        }
    }
}
