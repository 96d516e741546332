/*
 * Opens the other menu, taps the video-quality row and takes the next started screen. It then
 * counts the exact texts that show automatic quality.
 */
package jp.co.weltalin.gyao.android.app.ui.videoquality

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The other menu's video-quality row opens the settings, which show each line's quality. */
@RunWith(RobolectricTestRunner::class)
class VideoQualityActivityTest {

    @Test
    fun otherMenuOpensTheQualityOfEachLine() {
        val main = MainScreens.launch().open("yjgyao://other")
        main.tap(main.getString(R.string.other_video_quality))
        val settings = main.nextScreen()
        // nextScreen must yield the settings activity, or the text count below is meaningless.
        assertTrue(settings is VideoQualityActivity)
        val texts = settings.texts()
        // Only whole-text matches are counted, and it must be exactly two: one per line, as the
        // KDoc says.
        assertEquals(texts.toString(), 2, texts.count { it == "自動" })
    }
}
