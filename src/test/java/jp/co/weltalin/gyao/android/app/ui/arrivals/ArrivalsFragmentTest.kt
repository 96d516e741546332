/*
 * Opens the arrivals link and checks that episode 2's title comes before episode 1's title in the
 * screen's texts.
 */
package jp.co.weltalin.gyao.android.app.ui.arrivals

import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** New arrivals list the newest episodes first. */
@RunWith(RobolectricTestRunner::class)
class ArrivalsFragmentTest {

    @Test
    fun arrivalsLinkListsNewestEpisodesFirst() {
        val activity = MainScreens.launch().open("yjgyao://arrivals")
        assertTrue(activity.activeFragment is ArrivalsFragment)
        val texts = activity.texts()
        // The range is empty if episode 1 is missing, because indexOf then gives -1, and the check
        // fails if episode 2 is missing; so both must be present, with episode 2 first.
        assertTrue(texts.toString(), texts.indexOf("第2話 誤植") in 0 until texts.indexOf("第1話 白紙の原稿"))
    }
}
