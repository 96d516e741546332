package jp.co.weltalin.gyao.android.app.notification

import com.google.firebase.iid.FirebaseInstanceId
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.notification.Subscription.EiSubscription
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.notification.NotificationSettingViewModel
import jp.co.weltalin.gyao.foundation.network.YJCookie
import jp.co.weltalin.pushpf.PushManagerTest
import jp.co.weltalin.pushpf.subscription.PushSubscriptionClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import standin.PushPlatformStandIn
import standin.StandInServer
import java.time.Duration

/**
 * The app's push registration against the push platform's stand-in, with FCM's token service and
 * Play services standing in on the device: the start-up subscribes the guest's EI cookie to every
 * topic, one turned off in the settings stays off there, and a new FCM token carries the device's
 * topics over to it.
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

    /** The process has started; the app's first look at the login state finds a guest, and the log SDK its cookie. */
    private fun startAsGuest(cookie: String): Map<String, String>? {
        GyaoApplication.appComponent(app).authManager().accessToken
        YJCookie.getInstance().setEICookie(cookie)
        return awaitRequest("/push/v1/sub/", "userid" to cookie)
    }

    @Test
    fun startUpSubscribesTheGuestsCookieToEveryTopic() {
        val subscribe = startAsGuest("ei-guest-1")

        assertEquals(fcmToken(), subscribe!!["consumeruri"])
        assertEquals(setOf(EiSubscription(Topic.RECOMMEND, "ei-guest-1", true), EiSubscription(Topic.CONTINUE, "ei-guest-1", true)),
            subscriptions())
    }

    @Test
    fun aNewTokenFromFcmCarriesTheTopicsOverToIt() {
        startAsGuest("ei-guest-2")
        val old = fcmToken()

        // a day on, FCM issues the device a new token and hands it to the app
        ShadowSystemClock.advanceBy(Duration.ofDays(2))
        FirebaseInstanceId.getInstance().deleteInstanceId()
        Robolectric.buildService(FcmListenerService::class.java).create().get().onNewToken(fcmToken())

        val update = awaitRequest("/push/v1/subUpdateToken/")
        assertEquals(old to fcmToken(), update!!["old_consumeruri"] to update["consumeruri"])
        assertEquals(setOf(EiSubscription(Topic.RECOMMEND, "ei-guest-2", true), EiSubscription(Topic.CONTINUE, "ei-guest-2", true)),
            subscriptions())
    }

    @Test
    fun aTopicTurnedOffInTheSettingsStaysOff() {
        startAsGuest("ei-guest-3")

        NotificationSettingViewModel(app).subscribeTopic(Topic.CONTINUE, false)

        awaitRequest("/push/v1/sub/", "userid" to "ei-guest-3", "subflag" to "0")
        assertEquals(setOf(EiSubscription(Topic.RECOMMEND, "ei-guest-3", true), EiSubscription(Topic.CONTINUE, "ei-guest-3", false)),
            subscriptions())
    }
}
