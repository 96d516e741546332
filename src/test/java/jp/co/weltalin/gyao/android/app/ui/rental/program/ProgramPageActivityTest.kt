package jp.co.weltalin.gyao.android.app.ui.rental.program

import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A store title link opens the title page with the title from the store data. */
@RunWith(RobolectricTestRunner::class)
class ProgramPageActivityTest {

    @Test
    fun storeTitleLinkOpensTheTitlePage() {
        val page = MainScreens.launch().open("https://gyao.weltalin.co.jp/store/title/t0001/").nextScreen()
        assertTrue(page is ProgramPageActivity)
        assertTrue(page.texts().toString(), "雪原の約束" in page.texts())
    }
}
