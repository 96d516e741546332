/*
 * A guest follows the purchases link, which opens the auth activity; that activity starts the
 * promotion login for a result. The test then stores an account and a valid token, returns
 * RESULT_OK, and expects auth to finish without opening anything else.
 */
package jp.co.weltalin.gyao.android.app.ui.auth

import android.app.Activity
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.yconnect.core.oauth2.BearerToken
import jp.co.weltalin.yconnect.data.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A guest's purchases link opens the login with its promotion view; once the user has signed in
 * there, the login closes.
 */
@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {

    @Test
    fun aSignInFromThePromotionClosesTheLogin() {
        // Resets the shared login data holder before launch, so the user counts as a guest.
        DataManager.INSTANCE = null
        val main = MainScreens.launch()
        // Cleared so that nextScreen sees only the activity started by the link.
        shadowOf(main).clearNextStartedActivities()
        val auth = main.open("https://gyao.weltalin.co.jp/my/purchased/").nextScreen()
        assertTrue(auth is AuthActivity)
        val login = shadowOf(auth).nextStartedActivityForResult
        shadowOf(auth).clearNextStartedActivities()
        // Only the last segment of the class name is compared, so the check does not depend on the
        // login screen's package.
        assertEquals("ShowPromotionViewActivity", login.intent.component!!.shortClassName.substringAfterLast('.'))

        val app = RuntimeEnvironment.getApplication()
        DataManager.getInstance().addLoginYIDAccountKey(app, "user1")
        // The token expires one hour from now, in seconds, so it counts as valid when the result
        // arrives.
        DataManager.getInstance().saveAccessToken(app, "user1", BearerToken("token-user1", System.currentTimeMillis() / 1000 + 3600, "refresh-user1"))
        shadowOf(auth).receiveResult(login.intent, Activity.RESULT_OK, null)
        MainScreens.settle()
        assertTrue(auth.isFinishing)
        // the purchases link names no page to return to, so nothing further opens
        assertNull(shadowOf(auth).nextStartedActivity)
    }
}
