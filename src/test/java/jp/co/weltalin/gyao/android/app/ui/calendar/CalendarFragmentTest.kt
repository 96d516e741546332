package jp.co.weltalin.gyao.android.app.ui.calendar

import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The release calendar, opened on a genre and a day by a schedules link, lists that day's programs. */
@RunWith(RobolectricTestRunner::class)
class CalendarFragmentTest {

    @Test
    fun schedulesLinkShowsTheDaysProgramsOfTheGenre() {
        val activity = MainScreens.launch().open("yjgyao://schedules/anime/monday")
        assertTrue(activity.activeFragment is CalendarFragment)
        val texts = activity.texts()
        assertTrue(texts.toString(), "ひだまり探偵団" in texts)
        // Friday's anime and Wednesday's drama are on other pages.
        assertFalse(texts.toString(), "星降る港の物語" in texts || "午前零時の編集部" in texts)
    }
}
