package jp.co.weltalin.gyao.android.app.ui.devices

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

/** The player's device-limit link opens the signed-in user's registered devices. */
@RunWith(RobolectricTestRunner::class)
class DevicesActivityTest {

    @Before
    fun freshState() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        DataManager.INSTANCE = null
    }

    @Test
    fun showsTheRegisteredDevices() {
        val app = RuntimeEnvironment.getApplication()
        DataManager.getInstance().addLoginYIDAccountKey(app, "user1")
        DataManager.getInstance().saveAccessToken(app, "user1", BearerToken("token-user1", System.currentTimeMillis() / 1000 + 3600, "refresh-user1"))
        val screen = Robolectric.buildActivity(DevicesActivity::class.java, DevicesActivity.createIntent(app)).setup().get()
        MainScreens.settle()
        assertTrue(screen.texts().toString(), screen.texts().any { "Android スマートフォン" in it })
    }
}
