/*
 * Launches the main screen, then builds the store top from its own intent and settles before
 * reading its texts.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top

import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The native store top (nothing in the app starts it) lists the top feature's programs. */
@RunWith(RobolectricTestRunner::class)
class RentalTopActivityTest {

    @Test
    fun storeTopListsTheTopFeature() {
        // The main screen is launched and left open before the store top is built.
        MainScreens.launch()
        val top = Robolectric.buildActivity(RentalTopActivity::class.java, RentalTopActivity.createIntent(RuntimeEnvironment.getApplication()))
            .setup().get().also { MainScreens.settle() }
        val texts = top.texts()
        assertTrue(texts.toString(), "ひだまり探偵団" in texts)
    }
}
