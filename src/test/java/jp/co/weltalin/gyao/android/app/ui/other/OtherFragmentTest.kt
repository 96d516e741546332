/*
 * The test opens the other menu by its link and checks that the visible texts contain the rows'
 * string resources.
 */
package jp.co.weltalin.gyao.android.app.ui.other

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The other menu lists its settings rows. */
@RunWith(RobolectricTestRunner::class)
class OtherFragmentTest {

    @Test
    fun otherLinkListsTheSettingsRows() {
        val activity = MainScreens.launch().open("yjgyao://other")
        assertTrue(activity.activeFragment is OtherFragment)
        val texts = activity.texts()
        // Each row's label must match a whole visible TextView text exactly.
        for (row in listOf(R.string.other_video_quality, R.string.other_playback_speed)) {
            assertTrue(texts.toString(), activity.getString(row) in texts)
        }
    }
}
