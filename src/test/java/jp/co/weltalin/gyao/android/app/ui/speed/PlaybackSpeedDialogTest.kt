/*
 * Opens the other menu by deep link, taps the playback-speed row and takes the latest dialog
 * shown. It collects every TextView text in the dialog's window to find the normal-speed option.
 */
package jp.co.weltalin.gyao.android.app.ui.speed

import android.widget.TextView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The other menu's playback-speed row opens the speed choice, with normal speed among the options. */
@RunWith(RobolectricTestRunner::class)
class PlaybackSpeedDialogTest {

    @Test
    fun otherMenuOpensTheSpeedChoice() {
        val main = MainScreens.launch().open("yjgyao://other")
        main.tap(main.getString(R.string.other_playback_speed))
        // This returns the most recently shown dialog, so the type check below confirms that it
        // came from the tap.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PlaybackSpeedDialog && dialog.isShowing)
        val texts = mutableListOf<String>()
        // The walk is depth-first over the dialog's decor view. It adds each TextView's text
        // without checking visibility, so hidden texts count too.
        fun collect(v: android.view.View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.window!!.decorView)
        // The option is looked up by string resource, so the check follows that resource's current
        // value.
        assertTrue(texts.toString(), main.getString(R.string.playback_speed_normal) in texts)
    }
}
