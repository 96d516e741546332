/*
 * Drives the debug menu the way a user reaches it: it routes the main shell to the other menu,
 * scrolls the list to its end, taps the debug row and opens the started activity. A top URL
 * entered with surrounding spaces is submitted. A second visit along the same path must show that
 * URL trimmed, so the value outlives the closed screen.
 */
package jp.co.weltalin.gyao.android.app.ui.debugmenu

import jp.co.weltalin.gyao.android.app.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The other menu's debug row opens the debug menu; a saved top URL is kept (trimmed) for the next visit. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuActivityTest {

    @Test
    fun aSavedTopUrlIsShownOnTheNextVisit() {
        val main = MainScreens.launch().open("yjgyao://other")
        showLastRow(main)
        main.tap(main.getString(R.string.other_debug_menu))
        val menu = main.nextScreen() as DebugMenuActivity
        menu.binding.topUrl.setText("  https://top.example/  ")
        menu.binding.submitButton.performClick()
        // settle runs the work the submit posted before isFinishing is checked.
        MainScreens.settle()
        assertTrue(menu.isFinishing)

        // Each visit repeats the scroll and the tap, since nextScreen takes the last started
        // intent off the queue.
        showLastRow(main)
        main.tap(main.getString(R.string.other_debug_menu))
        val again = main.nextScreen() as DebugMenuActivity
        assertEquals("https://top.example/", again.binding.topUrl.text.toString())
    }

    /** Scrolls the menu to its end, where the debug row is, as a user does. */
    private fun showLastRow(main: MainActivity) {
        val list = listIn(main.window.decorView)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        MainScreens.settle()
    }

    /**
     * Depth-first search that returns the first RecyclerView in the view tree, counting the given
     * view itself.
     */
    private fun listIn(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
}
