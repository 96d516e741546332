/*
 * Runs the whole app through StartApp.open, which builds each activity that is started and follows
 * it to the one that stays, and checks what that activity shows or does. Between tests,
 * ProvidersFirstEnvironment starts the local servers and clears the app's singletons. The tests
 * cover the Other menu, a sign-in and logout with the push topics they change, an ad load that
 * fails, a site episode link, and the Cast notification's target. A test that changes a
 * process-wide value, such as the ad endpoint property or CastModule.playing, puts it back in a
 * finally block so later tests see the default.
 */
package jp.co.weltalin.gyao.android.app

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.ads.standin.AdGatewayStandIn
import jp.co.weltalin.gyao.android.app.ad.YJAdException
import jp.co.weltalin.gyao.android.app.ad.YJNativeAdLoader
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.Subscription.GuidSubscription
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.sso.logout.LogoutActivity
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import jp.co.weltalin.gyao.android.app.ui.other.OtherFragment
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity
import jp.co.weltalin.gyao.android.app.ui.player.PlayerParams
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.concurrent.Executors

/** The start command as a user runs it: the whole app with every stand-in serving, a link followed to what it opens. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The Application that Robolectric created for the running test; open, the push service and
     * the ad loader all take it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theOtherLinkShowsTheOtherMenuWithNoPlayServicesDialog() {
        // The value contains "://", so intentFor builds a BROWSABLE ACTION_VIEW intent and
        // resolves it against the manifest. The cast fails unless the activity that stays is
        // MainActivity.
        val main = StartApp.open(app, "yjgyao://other") as MainActivity
        assertTrue(main.activeFragment is OtherFragment)
        // Null means that no dialog at all was shown during this test, including a Play services
        // error dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aSignInThenLogoutThroughTheOtherMenuEndsSignedOutWithTheAccountsPushTopicsOff() {
        // this process's own queue for the push SDK's background tasks, as a new process has: earlier tests' apps
        // left theirs (a static of the sandbox) with tasks still waiting
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor())
        val main = StartApp.open(app, "yjgyao://other") as MainActivity
        // the login row: the login SDK's page, where the user signs in as taro
        main.tap(main.getString(R.string.login))
        val auth = main.nextScreen() as AuthActivity
        val request = shadowOf(auth).nextStartedActivityForResult
        // The login SDK's activity is built here by hand from the intent that AuthActivity started
        // for a result, since Robolectric only records the start.
        val login = Robolectric.buildActivity(Class.forName(request.intent.component!!.className).asSubclass(Activity::class.java),
            request.intent).setup().get()
        val page = login.findViewById<WebView>(R.id.appsso_webview)
        val callback = YJLoginManagerTest.browserSignIn(shadowOf(page).lastLoadedUrl, "taro")
        // Hands the callback URL to the page's WebViewClient as if the page had navigated there.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, callback)
        // Settles up to 40 times, stopping early once the login activity is finishing.
        repeat(40) { if (!login.isFinishing) MainScreens.settle() }
        // Delivers the login's result to AuthActivity, as Android does when the activity finishes.
        shadowOf(auth).receiveResult(request.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        MainScreens.settle()
        assertTrue(YJLoginManager.isLoginNative(app))
        // The expected user id: a name-based UUID of the bytes of "taro", with its hyphens removed
        // and upper-cased.
        val guid = UUID.nameUUIDFromBytes("taro".toByteArray()).toString().replace("-", "").uppercase()
        assertTrue(subscriptions().toString(), subscriptions().any { it is GuidSubscription && it.isSubscribed && it.userId == guid })

        // the logout row, at the menu's end: the account's topics come off, then the login SDK's logout page signs out
        val menu = StartApp.open(app, "yjgyao://other") as MainActivity
        // A depth-first search for the first RecyclerView under v; it answers null when there is
        // none.
        fun list(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // The logout row is the list's last item. RecyclerView lays out only the rows in view, so
        // without the scroll, tap could find no row with that text.
        list(menu.window.decorView)!!.apply { scrollToPosition(adapter!!.itemCount - 1) }
        MainScreens.settle()
        menu.tap(menu.getString(R.string.other_logout))
        val logout = menu.nextScreen() as AuthActivity
        var sdk: Intent? = null
        // Polls up to 40 times for the activity that the logout screen starts for a result. It
        // settles only while none has started yet, because the elvis branch settles and then
        // yields null.
        repeat(40) { if (sdk == null) sdk = shadowOf(logout).nextStartedActivityForResult?.intent ?: null.also { MainScreens.settle() } }
        val logoutPage = Robolectric.buildActivity(LogoutActivity::class.java, sdk).setup().get()
        repeat(40) { if (!logoutPage.isFinishing) MainScreens.settle() }
        assertEquals(Activity.RESULT_OK, shadowOf(logoutPage).resultCode)
        // The logout page's result code is passed on with no result intent.
        shadowOf(logout).receiveResult(sdk, shadowOf(logoutPage).resultCode, null)
        assertTrue(logout.isFinishing)
        assertFalse(YJLoginManager.isLoginNative(app))
        assertTrue(subscriptions().toString(), subscriptions().none { it is GuidSubscription && it.isSubscribed })
    }

    /** The device's topics on the push platform, as the notification settings read them. */
    private fun subscriptions(): List<Subscription> {
        // test() subscribes a TestObserver. The repeat below settles until it holds a value, and
        // single() fails unless exactly one list arrived.
        val read = GyaoApplication.appComponent(app).yjPushService().getSubscriptions().test()
        repeat(40) { if (read.values().isEmpty()) MainScreens.settle() }
        return read.assertNoErrors().values().single()
    }

    @Test
    fun anAdLoadThatReachesNoServerEndsInTheAppsAdError() {
        val server = System.getProperty(AdGatewayStandIn.ENDPOINT_PROPERTY)
        // Port 1 on loopback, where the test expects no server to answer. The saved value is
        // restored in finally.
        System.setProperty(AdGatewayStandIn.ENDPOINT_PROPERTY, "http://127.0.0.1:1/api/v1/ad")
        try {
            var failed: Throwable? = null
            YJNativeAdLoader.load(app, app.getString(R.string.feature_ad_unit_id_phone), "").subscribe({ }, { failed = it })
            repeat(40) { if (failed == null) MainScreens.settle() }
            val error = failed as YJAdException
            // Comparing one pair checks the type and the message together, and a failure shows
            // both.
            assertEquals(YJAdException.Type.LOAD_FAILED to "Failed to request ad", error.type to error.message)
        } finally {
            System.setProperty(AdGatewayStandIn.ENDPOINT_PROPERTY, server)
        }
    }

    @Test
    fun anEpisodeLinkOfTheSiteShowsThePlayer() {
        // Only the episode path gives the id, "anime-0001-01". The source parameter does not
        // change which id is expected.
        val shown = StartApp.open(app, "https://gyao.weltalin.co.jp/episode/anime-0001-01?source=x")
        assertTrue(shown.javaClass.name, shown is PlayerActivity)
        assertEquals(UniId.ByVideo(VideoUniId.from("anime-0001-01")),
            (PlayerParams.fromBundle(shown.intent.extras!!) as GyaoPlayerParams).uniId)
    }

    @Test
    fun theCastNotificationOpensThePlayerForTheSessionsMedia() {
        // a Cast device plays an episode: the notification that Cast shows for it taps through to the options' target
        CastModule.playing = MediaInfo.Builder("https://cdn.example/anime-0001-02.m3u8")
            .setCustomData(JSONObject().put("mediaId", "anime-0001-02").put("castDisabled", false)).build()
        try {
            // The notification's target is a class name with no "://", so intentFor sets the
            // component directly and resolve returns the intent unchanged.
            val target = CastContext.getSharedInstance(app).castOptions.castMediaOptions!!.notificationOptions!!
                .targetActivityClassName
            val shown = StartApp.open(app, target)
            assertEquals(UniId.ByVideo(VideoUniId.from("anime-0001-02")),
                (PlayerParams.fromBundle(shown.intent.extras!!) as GyaoPlayerParams).uniId)
        } finally {
            // Clears the playing media so later tests start with no Cast session media.
            CastModule.playing = null
        }
    }
}
