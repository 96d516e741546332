package jp.co.weltalin.gyao.android.app.ui.rental.program

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A store title link opens the title page with the title from the store data; its episodes and trailer start playing from it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ProgramPageActivityTest {

    @Test
    fun storeTitleLinkOpensTheTitlePage() {
        val page = MainScreens.launch().open("https://gyao.weltalin.co.jp/store/title/t0001/").nextScreen()
        assertTrue(page is ProgramPageActivity)
        assertTrue(page.texts().toString(), "雪原の約束" in page.texts())
    }

    @Test
    fun thePackTabShowsTheSubscriptionAndTheRentalPacks() {
        val page = MainScreens.launch().open("https://gyao.weltalin.co.jp/store/title/t0001/").nextScreen()
        val tabs = page.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "パック" }.select()
        MainScreens.settle()
        assertTrue(page.texts().toString(), "見放題パック" in page.texts() && "全話パック" in page.texts())
    }

    /**
     * The player opened the story, and the DRM hosts issued and authorised its key: only then is its player made, on
     * the protected stream that they name (whose licence they refuse: the licence check stays in force).
     */
    private fun assertDrmPlayerMade(player: Activity, story: String) {
        val viewModel = ((player as PlayerActivity).supportFragmentManager.findFragmentById(android.R.id.content) as RentalPlayerFragment).viewModel
        fun made() = runCatching { viewModel.playerController.value!!.playerController.playerView }.isSuccess
        repeat(80) { if (!made()) MainScreens.settle() }
        assertEquals(story, viewModel.playerController.value!!.playableStory.fullStoryId.value)
        assertTrue(made())
    }

    @Test
    fun theRentedEpisodeAndTheTrailerStartTheirDrmPlaybackFromTheTitlePage() {
        val main = MainScreens.launch()
        val page = main.open("https://gyao.weltalin.co.jp/store/title/t0001/").nextScreen()
        page.tap("第2話 氷の橋")
        assertDrmPlayerMade(page.nextScreen(), "t0001s02st1")
        page.tap("予告編")
        assertDrmPlayerMade(page.nextScreen(), "t0001tr1st1")
        // a trailer's pack opened as an episode (a link, the watch history) too
        assertDrmPlayerMade(main.open("https://gyao.weltalin.co.jp/store/episode/t0001tr1/").nextScreen(), "t0001tr1st1")
    }

    @Test
    fun anEpisodeTappedAsItsListTakesTheNextPageIsPlayedOnTheNextTap() {
        val main = MainScreens.launch().open("https://gyao.weltalin.co.jp/store/title/t0001/")
        val page = Robolectric.buildActivity(ProgramPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // once laid out, the episode list asks for its next page; the first tap lands as that answer refreshes the list
        fun refreshing() = ArrayList<View>().also { page.window.decorView.findViewsWithText(it, "第2話 氷の橋", View.FIND_VIEWS_WITH_TEXT) }
            .filter { it.isShown }.any { var v = it; while (v !is RecyclerView) v = v.parent as View; v.hasPendingAdapterUpdates() }
        repeat(2000) { if (!refreshing()) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).runOneTask() } }
        page.tap("第2話 氷の橋")
        page.tap("第2話 氷の橋")
        assertDrmPlayerMade(page.nextScreen(), "t0001s02st1")
    }
}
