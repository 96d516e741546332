package jp.co.weltalin.gyao.android.app.ui.search.genre

import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** All programs: the genres of the content stand-in, and a genre's sub-genres. */
@RunWith(RobolectricTestRunner::class)
class GenreSearchFragmentTest {

    @Test
    fun allProgramsListsGenresThenSubGenres() {
        val activity = MainScreens.launch().open("yjgyao://search")
        activity.tap("すべての番組")
        assertTrue("${activity.activeFragment} ${activity.texts()}", activity.activeFragment is GenreSearchFragment)
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("アニメ", "ドラマ", "映画")))
        activity.tap("アニメ")
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("TVアニメ", "アニメ映画")))
    }
}
