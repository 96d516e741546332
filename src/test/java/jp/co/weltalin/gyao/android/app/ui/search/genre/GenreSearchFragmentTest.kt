package jp.co.weltalin.gyao.android.app.ui.search.genre

import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search top lists the content stand-in's genres; a genre opens its sub-genres. */
// A tall screen, so that the genre rows below the search links are laid out.
@Config(qualifiers = "w360dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class GenreSearchFragmentTest {

    @Test
    fun aGenreOfTheSearchTopListsItsSubGenres() {
        val activity = MainScreens.launch().open("yjgyao://search")
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("アニメ", "ドラマ", "映画")))
        activity.tap("アニメ")
        assertTrue("${activity.activeFragment} ${activity.texts()}", activity.activeFragment is GenreSearchFragment)
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("TVアニメ", "アニメ映画")))
    }
}
