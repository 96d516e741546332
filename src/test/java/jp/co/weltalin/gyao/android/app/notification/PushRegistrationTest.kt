package jp.co.weltalin.gyao.android.app.notification

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.iid.FirebaseInstanceId
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.history.RestartNotification
import jp.co.weltalin.gyao.android.app.notification.Subscription.EiSubscription
import jp.co.weltalin.gyao.android.app.notification.Subscription.GuidSubscription
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.ui.notification.NotificationSettingViewModel
import jp.co.weltalin.gyao.foundation.network.YJCookie
import jp.co.weltalin.customlogpv.lib.PvRequestThread
import jp.co.weltalin.pushpf.PushManagerTest
import jp.co.weltalin.pushpf.subscription.PushSubscriptionClient
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.data.DataManager
import jp.co.weltalin.yconnect.sso.logout.LogoutActivity
import jp.co.weltalin.yconnect.stub.LoginServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import standin.PushPlatformStandIn
import standin.StandInServer
import java.time.Duration

/**
 * The app's push registration against the push platform's stand-in, with FCM's token service and
 * Play services standing in on the device: the start-up subscribes the guest's EI cookie to every
 * topic, one turned off in the settings stays off there (with its user, though the registration runs again meanwhile),
 * and a new FCM token carries the device's topics over to it; a user who signs in gets the device's topics for the
 * account, whose own the settings show, and the Other menu's logout takes them off before the login SDK logs the user out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [PushManagerTest.ShadowGoogleApiAvailability::class, PushManagerTest.ShadowFirebaseInstanceId::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.iid"]
)
class PushRegistrationTest {
    private val platform = StandInServer(PushPlatformStandIn())
    private val app = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        PushSubscriptionClient.apiBaseUrl = platform.baseUrl()
    }

    @After fun tearDown() {
        // the cookie holder outlives the test's app: this app stops following it, and the next one
        // finds it as a new process does
        GyaoApplication.appComponent(app).notificationRegister().unRegister()
        YJCookie.getInstance().setEICookie("")
        platform.stop()
        PushSubscriptionClient.apiBaseUrl = null
    }

    companion object {
        /** The page views of these starts reach no server, so that no EI cookie is issued over the one each test gives. */
        @BeforeClass @JvmStatic fun noPageViewCookie() {
            PvRequestThread.baseUrl = "http://127.0.0.1:1"
        }

        @AfterClass @JvmStatic fun pageViewsBack() {
            PvRequestThread.baseUrl = null
        }
    }

    private fun fcmToken() = FirebaseInstanceId.getInstance().instanceId.result.token

    /** The parameters of the last request to the platform under this path, once one has come. */
    private fun awaitRequest(path: String, vararg with: Pair<String, String>): Map<String, String>? {
        repeat(40) {
            platform.requests().lastOrNull { r -> r.path.startsWith(path) && with.all { r.params()[it.first] == it.second } }
                ?.let { return it.params() }
            MainScreens.settle()
        }
        return null
    }

    /** The device's topics on the platform, as the settings screen reads them. */
    private fun subscriptions(): Set<Subscription> {
        val read = GyaoApplication.appComponent(app).yjPushService().getSubscriptions().test()
        repeat(40) { if (read.values().isEmpty()) MainScreens.settle() }
        return read.values().single().toSet()
    }

    /**
     * The process has started; the app's first look at the login state finds the user (or a guest), and the
     * log SDK finds its cookie. Answers the cookie's subscription, the start-up's last step.
     */
    private fun start(cookie: String): Map<String, String>? {
        GyaoApplication.appComponent(app).authManager().accessToken
        YJCookie.getInstance().setEICookie(cookie)
        return awaitRequest("/push/v1/sub/", "userid" to cookie)
    }

    @Test
    fun startUpSubscribesTheGuestsCookieToEveryTopic() {
        val subscribe = start("ei-guest-1")

        assertEquals(fcmToken(), subscribe!!["consumeruri"])
        assertEquals(setOf(EiSubscription(Topic.RECOMMEND, "ei-guest-1", true), EiSubscription(Topic.CONTINUE, "ei-guest-1", true)),
            subscriptions())
    }

    @Test
    fun aNewTokenFromFcmCarriesTheTopicsOverToIt() {
        start("ei-guest-2")
        val old = fcmToken()

        // past the push SDK's one-day registration, FCM issues the device a new token and hands it to the app
        ShadowSystemClock.advanceBy(Duration.ofDays(2))
        FirebaseInstanceId.getInstance().deleteInstanceId()
        Robolectric.buildService(FcmListenerService::class.java).create().get().onNewToken(fcmToken())

        val update = awaitRequest("/push/v1/subUpdateToken/")
        assertEquals(old to fcmToken(), update!!["old_consumeruri"] to update["consumeruri"])
        assertEquals(setOf(EiSubscription(Topic.RECOMMEND, "ei-guest-2", true), EiSubscription(Topic.CONTINUE, "ei-guest-2", true)),
            subscriptions())
    }

    @Test
    fun aTopicTurnedOffInTheSettingsStaysOffThoughTheRegistrationRunsAgainMeanwhile() {
        start("ei-guest-3")

        NotificationSettingViewModel(app).subscribeTopic(Topic.CONTINUE, false)
        // the registration that follows a new FCM token sets the push SDK up again at the same time
        var registered = false
        GyaoApplication.appComponent(app).yjPushService().initialize().subscribe({ registered = true }, { registered = true })

        awaitRequest("/push/v1/sub/", "userid" to "ei-guest-3", "subflag" to "0")
        repeat(40) { if (!registered) MainScreens.settle() }
        assertEquals(setOf(EiSubscription(Topic.RECOMMEND, "ei-guest-3", true), EiSubscription(Topic.CONTINUE, "ei-guest-3", false)),
            subscriptions())
        assertTrue(platform.requests().none { it.path.startsWith("/push/v1/sub/") && it.params()["userid"].isNullOrEmpty() })
    }

    @Test
    fun aSignedInStartUpTurnsEveryTopicOnForTheAccountAndTheLogoutTakesThemOff() {
        val login = LoginServer.start()
        DataManager.INSTANCE = null
        try {
            // the device's topics from a guest's start-up, then the user signs in
            start("ei-user-1")
            YJLoginManagerTest.signIn(app, login, "taro")
            val guid = login.guidOf("taro")
            GyaoApplication.appComponent(app).authManager().loadAccessToken()

            // the account's topics go through the platform's API for signed-in users
            assertNotNull(awaitRequest("/push/v1/sub/auth/", "userid" to guid))
            val cookie = setOf(EiSubscription(Topic.RECOMMEND, "ei-user-1", true), EiSubscription(Topic.CONTINUE, "ei-user-1", true))
            assertEquals(cookie + setOf(GuidSubscription(Topic.RECOMMEND, guid, true), GuidSubscription(Topic.CONTINUE, guid, true)),
                subscriptions())

            // the settings' switch is the account's: turned off, it shows off when the settings are opened again
            fun openSettings(): Pair<SwitchCompat, NotificationSettingViewModel> {
                val main = MainScreens.launch().open("yjgyao://other")
                main.tap(main.getString(R.string.other_notification_setting))
                val settings = main.nextScreen() as AppCompatActivity
                val viewModel = ViewModelProvider(settings).get(NotificationSettingViewModel::class.java)
                repeat(40) { if (viewModel.recommendIsSubscribed.value == null) MainScreens.settle() }
                MainScreens.settle()
                return settings.findViewById<SwitchCompat>(R.id.recommendSwitch) to viewModel
            }
            val (recommend, _) = openSettings()
            assertTrue(recommend.isChecked)
            recommend.performClick()
            assertNotNull(awaitRequest("/push/v1/sub/auth/", "userid" to guid, "topic_id" to "recommend", "subflag" to "0"))
            val (again, settings) = openSettings()
            assertEquals(false, settings.recommendIsSubscribed.value)
            assertFalse(again.isChecked)

            // the Other menu's logout row: the account's topics come off, then the login SDK logs the user out
            val main = MainScreens.launch().open("yjgyao://other")
            fun list(v: View): RecyclerView? = v as? RecyclerView
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
            list(main.window.decorView)!!.apply { scrollToPosition(adapter!!.itemCount - 1) }
            MainScreens.settle()
            shadowOf(main).clearNextStartedActivities()
            main.tap(main.getString(R.string.other_logout))
            val auth = main.nextScreen() as AuthActivity
            awaitRequest("/push/v1/unSub/auth/", "userid" to guid)
            assertEquals(cookie, subscriptions())
            var logout: Intent? = null
            repeat(40) { if (logout == null) logout = shadowOf(auth).nextStartedActivityForResult?.intent ?: null.also { MainScreens.settle() } }
            assertEquals(LogoutActivity::class.java.name, logout!!.component!!.className)
            // the SDK's logout page, loaded from the login stand-in
            val sdk = Robolectric.buildActivity(LogoutActivity::class.java, logout).setup().get()
            repeat(40) { if (!sdk.isFinishing) MainScreens.settle() }
            assertTrue(sdk.isFinishing)
            assertFalse(YJLoginManager.isLoginNative(app))
            shadowOf(auth).receiveResult(logout, shadowOf(sdk).resultCode, null)
            assertTrue(auth.isFinishing)
        } finally {
            login.stop()
            DataManager.INSTANCE = null
        }
    }

    @Test
    fun aGuestWhoTurnedOnlyRecommendationsOffKeepsRestartNotificationsOnAfterSigningIn() {
        val login = LoginServer.start()
        DataManager.INSTANCE = null
        try {
            start("ei-user-2")
            NotificationSettingViewModel(app).subscribeTopic(Topic.RECOMMEND, false)
            assertNotNull(awaitRequest("/push/v1/sub/", "userid" to "ei-user-2", "topic_id" to "recommend", "subflag" to "0"))
            YJLoginManagerTest.signIn(app, login, "hanako")
            val guid = login.guidOf("hanako")
            GyaoApplication.appComponent(app).authManager().loadAccessToken()

            // the account takes the device's topics: recommendations go off, continue stays on
            assertNotNull(awaitRequest("/push/v1/sub/auth/", "userid" to guid, "topic_id" to "recommend", "subflag" to "0"))
            assertTrue(subscriptions().contains(GuidSubscription(Topic.CONTINUE, guid, true)))
            assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(RestartNotification.KEY_RESTART_NOTIFICATION_IS_ACTIVE, true))
        } finally {
            login.stop()
            DataManager.INSTANCE = null
        }
    }
}
