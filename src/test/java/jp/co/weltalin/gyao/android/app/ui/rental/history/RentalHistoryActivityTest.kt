package jp.co.weltalin.gyao.android.app.ui.rental.history

import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.yconnect.core.oauth2.BearerToken
import jp.co.weltalin.yconnect.data.DataManager
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rental-history pager shows the signed-in user's rentals from the store. */
@RunWith(RobolectricTestRunner::class)
class RentalHistoryActivityTest {

    @Before
    fun freshState() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        DataManager.INSTANCE = null
    }

    @Test
    fun showsTheRentals() {
        val app = RuntimeEnvironment.getApplication()
        DataManager.getInstance().addLoginYIDAccountKey(app, "user1")
        DataManager.getInstance().saveAccessToken(app, "user1", BearerToken("token-user1", System.currentTimeMillis() / 1000 + 3600, "refresh-user1"))
        val screen = Robolectric.buildActivity(RentalHistoryActivity::class.java, RentalHistoryActivity.createIntent(app)).setup().get()
        MainScreens.settle()
        assertTrue(screen.texts().toString(), screen.texts().any { "雪原の約束" in it })
    }
}
