/*
 * Launches the main screen, opens a site link whose query carries dltoken and snonce, and checks
 * that the screen shown next is AuthActivity, which starts DeepLinkLoginActivity for a result with
 * both values copied into extras.
 */
package jp.co.weltalin.gyao.android.app

import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.yconnect.sso.deeplink.DeepLinkLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link that carries dltoken and snonce opens the login, which signs in with that token and nonce. */
@RunWith(RobolectricTestRunner::class)
class RouterDeepLinkLoginTest {

    @Test
    fun aLinkWithDlTokenAndSnonceStartsTheDeepLinkLogin() {
        val main = MainScreens.launch()
        // Drops the activities started while the main screen launched, so that the next started
        // activity read after open is one that the link started.
        shadowOf(main).clearNextStartedActivities()
        val auth = main.open("https://gyao.weltalin.co.jp/my/purchased/?dltoken=dl-token-1&snonce=nonce-1").nextScreen()
        assertTrue(auth is AuthActivity)
        // The query's dltoken value "dl-token-1" must come out under the extra key "dlToken", and
        // snonce under "snonce".
        val login = shadowOf(auth).nextStartedActivityForResult.intent
        assertEquals(DeepLinkLoginActivity::class.java.name, login.component!!.className)
        assertEquals("dl-token-1", login.getStringExtra("dlToken"))
        assertEquals("nonce-1", login.getStringExtra("snonce"))
    }
}
