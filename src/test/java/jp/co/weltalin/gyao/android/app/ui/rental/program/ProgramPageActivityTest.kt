package jp.co.weltalin.gyao.android.app.ui.rental.program

import android.app.Activity
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.foundation.player.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A store title link opens the title page with the title from the store data; its episodes and trailer play from it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ProgramPageActivityTest {

    @Test
    fun storeTitleLinkOpensTheTitlePage() {
        val page = MainScreens.launch().open("https://gyao.weltalin.co.jp/store/title/t0001/").nextScreen()
        assertTrue(page is ProgramPageActivity)
        assertTrue(page.texts().toString(), "雪原の約束" in page.texts())
    }

    /** The story that the player opened plays, its key issued and authorised by the DRM hosts. */
    private fun assertPlays(player: Activity, story: String) {
        val viewModel = ((player as PlayerActivity).supportFragmentManager.findFragmentById(android.R.id.content) as RentalPlayerFragment).viewModel
        repeat(80) { if (viewModel.playerController.value?.playerController?.info?.status != Player.Status.PLAYING) MainScreens.settle() }
        assertEquals(story, viewModel.playerController.value!!.playableStory.fullStoryId.value)
        assertEquals(Player.Status.PLAYING, viewModel.playerController.value!!.playerController.info.status)
    }

    @Test
    fun theRentedEpisodeAndTheTrailerPlayFromTheTitlePage() {
        val main = MainScreens.launch()
        val page = main.open("https://gyao.weltalin.co.jp/store/title/t0001/").nextScreen()
        page.tap("第2話 氷の橋")
        assertPlays(page.nextScreen(), "t0001s02st1")
        page.tap("予告編")
        assertPlays(page.nextScreen(), "t0001tr1st1")
        // a trailer's pack opened as an episode (a link, the watch history) plays too
        assertPlays(main.open("https://gyao.weltalin.co.jp/store/episode/t0001tr1/").nextScreen(), "t0001tr1st1")
    }
}
