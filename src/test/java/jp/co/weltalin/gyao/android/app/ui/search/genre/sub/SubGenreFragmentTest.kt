package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import android.Manifest
import android.app.Activity
import android.view.View
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.ads.standin.AdGatewayStandIn
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.data.DataManager
import jp.co.weltalin.yconnect.stub.LoginServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A programs link opens the sub-genre's programs, and only those, with the in-feed ad of the list's ad unit; a
 * sign-in from the list lists them again, each once.
 */
@RunWith(RobolectricTestRunner::class)
class SubGenreFragmentTest {

    @Test
    fun programsLinkListsTheSubGenresPrograms() {
        val activity = MainScreens.launch().open("yjgyao://programs/anime/anime-tv")
        assertTrue(activity.activeFragment is SubGenreFragment)
        val texts = activity.texts()
        assertTrue(texts.toString(), "ひだまり探偵団" in texts)
        assertFalse(texts.toString(), "星降る港の物語" in texts)
    }

    @Test
    @Config(qualifiers = "h2000dp") // the whole list in view
    fun aSignInFromTheListShowsEachProgramOnce() {
        DataManager.INSTANCE = null
        val activity = MainScreens.launch().open("yjgyao://programs/anime/anime-tv")
        shadowOf(activity).clearNextStartedActivities()
        // a guest's favourite tap opens the login; the user signs in there
        (activity.activeFragment as SubGenreFragment).requireView().findViewById<View>(R.id.watchButton).performClick()
        MainScreens.settle()
        val auth = activity.nextScreen()
        val login = LoginServer.start()
        YJLoginManagerTest.signIn(RuntimeEnvironment.getApplication(), login, "taro")
        shadowOf(auth).receiveResult(shadowOf(auth).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        MainScreens.settle()
        assertEquals(activity.texts().toString(), 1, activity.texts().count { it == "ひだまり探偵団" })
        login.stop()
    }

    @Test
    fun theProgramListShowsTheAdOfItsUnitAndMeasuresItsViewability() {
        val ads = AdGatewayStandIn.start()
        try {
            // Android grants the manifest's INTERNET permission at install; Robolectric leaves that to the test.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
            val activity = MainScreens.launch().open("yjgyao://programs/anime/anime-tv")
            // the ad row follows the first program: scrolled to, as a user does
            val screen = activity.activeFragment as SubGenreFragment
            screen.binding!!.recyclerView.scrollToPosition(1)
            MainScreens.settle()
            assertTrue(activity.texts().toString(), "Ad for subgenre_phone" in activity.texts())
            // the shown ad row starts its OM measurement, whose impression reaches the session
            val ad = screen.viewModel.adList.value!!.single()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertTrue(ad.omsdkSession.adSession.events.contains("impression"))
        } finally {
            ads.stop()
        }
    }
}
