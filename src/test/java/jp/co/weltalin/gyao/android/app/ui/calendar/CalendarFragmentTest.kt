/*
 * Opens the calendar in several ways and checks what it shows. A schedules link selects a genre
 * and a day, and the bottom bar opens it on all genres. The tests look at the visible texts, the
 * overlay ad, the selected chip, the day tabs after the activity is recreated, and the favourite
 * button for a signed-in user. MainScreens launches the main activity, opens links and settles
 * pending work; the ad test and the favourite test also start the ad gateway or the login server
 * and stop them at the end.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.stub.LoginServer
import jp.co.weltalin.yconnect.data.DataManager
import jp.co.weltalin.android.ads.standin.AdGatewayStandIn
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The release calendar, opened on a genre and a day by a schedules link, lists that day's programs and shows its overlay ad. */
@RunWith(RobolectricTestRunner::class)
class CalendarFragmentTest {

    @Test
    fun schedulesLinkShowsTheDaysProgramsOfTheGenre() {
        // The link's path gives the genre and then the day, here anime on Monday.
        val activity = MainScreens.launch().open("yjgyao://schedules/anime/monday")
        assertTrue(activity.activeFragment is CalendarFragment)
        val texts = activity.texts()
        assertTrue(texts.toString(), "ひだまり探偵団" in texts)
        // Friday's anime and Wednesday's drama are on other pages.
        assertFalse(texts.toString(), "星降る港の物語" in texts || "午前零時の編集部" in texts)
    }

    @Test
    fun theCalendarShowsItsOverlayAd() {
        val ads = AdGatewayStandIn.start()
        try {
            // Android grants the manifest's INTERNET permission at install; Robolectric leaves that to the test.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
            val activity = MainScreens.launch().open("yjgyao://schedules/anime/monday")
            MainScreens.settle()
            // The ad gateway answers with a text naming the ad slot, so that text showing up in
            // the views means the overlay was filled.
            assertTrue(activity.texts().toString(), "Ad for calendar_overlay" in activity.texts())
        } finally {
            ads.stop()
        }
    }

    @Test
    fun calendarFromTheBottomBarShowsAllGenresFirst() {
        val activity = MainScreens.launch()
        // Setting selectedItemId goes through the bottom bar's selection listener, just as a tap
        // would.
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_nav_item_calendar
        MainScreens.settle()
        val calendar = activity.activeFragment as CalendarFragment
        // The pager keeps its neighbouring pages attached, so the resumed page is taken to be the
        // one on screen.
        val page = calendar.childFragmentManager.fragments.filterIsInstance<CalendarPageFragment>().first { it.isResumed }
        val chips = page.requireView().findViewById<ViewGroup>(R.id.chipsContainer)
        // Collects the labels of all selected chips; the list must hold exactly one, the
        // all-genres chip.
        assertEquals(listOf("すべて"), (0 until chips.childCount).map { chips.getChildAt(it) as Button }.filter { it.isSelected }.map { it.text.toString() })
        // Reads the sections from the view model scoped to the calendar fragment, which covers
        // programs that are not currently laid out.
        val sections = ViewModelProvider(calendar).get(CalendarViewModel::class.java).sectionMapLiveData.value!!
        val titles = sections.values.flatMap { it.itemList }.map { it.title }
        assertTrue(titles.toString(), "ひだまり探偵団" in titles && "午前零時の編集部" in titles && "軌道上のふたり" in titles)
    }

    @Test
    fun theDayTabsKeepTheirLabelsAfterTheScreenIsRecreated() {
        // Built with a controller so the same activity can be recreated later.
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup()
        controller.get().open("yjgyao://schedules/anime/monday")
        // recreate() destroys the activity and builds it again from its saved state; settling lets
        // the calendar restore its tabs afterwards.
        val activity = controller.recreate().get().also { MainScreens.settle() }
        val calendar = activity.activeFragment as CalendarFragment
        val tabs = calendar.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertTrue(tabs.isShown)
        val labels = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text?.toString() }
        // A week gives seven tabs; each must have a label, and one of them must start with the
        // label for today.
        assertTrue(labels.toString(), labels.size == 7 && labels.all { !it.isNullOrEmpty() } && labels.any { it!!.startsWith("今日") })
        // The selected tab has to follow the restored pager page, not fall back to the first tab.
        assertEquals(calendar.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem, tabs.selectedTabPosition)
    }

    @Test
    fun aSignedInUsersFavouriteTapRegistersTheProgramAndSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        DataManager.INSTANCE = null
        val login = LoginServer.start()
        // Signs in as "shiro" against the login server, so the favourite tap counts as a signed-in
        // action.
        YJLoginManagerTest.signIn(app, login, "shiro")
        val activity = MainScreens.launch().open("yjgyao://schedules/anime/monday")
        val calendar = activity.activeFragment as CalendarFragment
        val page = calendar.childFragmentManager.fragments.filterIsInstance<CalendarPageFragment>().first { it.isResumed }
        // findViewById returns the first watch button in the page, which belongs to the only
        // program listed for Monday's anime.
        page.requireView().findViewById<View>(R.id.watchButton)!!.performClick()
        MainScreens.settle()
        assertTrue(activity.texts().toString(), "お気に入りに登録しました" in activity.texts())
        val repository = GyaoApplication.appComponent(app).networkRepository()
        // blockingGet waits for the network check, so the registration is confirmed on the server
        // and not only in the view.
        assertTrue(repository.isFavoriteProgram(UniId.from("anime-0001")).blockingGet())
        // The content stand-in serves the whole test run: the watch list is left as it was.
        repository.deleteFavorite(ProgramUniId.from("anime-0001")).blockingAwait()
        login.stop()
    }
}
