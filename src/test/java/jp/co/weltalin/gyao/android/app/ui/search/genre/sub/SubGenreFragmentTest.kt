package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A programs link opens the sub-genre's programs, and only those. */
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
}
