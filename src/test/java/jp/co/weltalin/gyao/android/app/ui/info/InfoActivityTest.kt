package jp.co.weltalin.gyao.android.app.ui.info

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The other menu's app-info row opens the app info: its version and the terms. */
// A tall screen, so that the menu's lower rows are laid out.
@Config(qualifiers = "w360dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class InfoActivityTest {

    @Test
    fun otherMenuOpensTheAppInfo() {
        val main = MainScreens.launch().open("yjgyao://other")
        main.tap(main.getString(R.string.menu_information))
        val info = main.nextScreen()
        assertTrue(info is InfoActivity)
        val texts = info.texts()
        assertTrue(texts.toString(), "2.169.0(512)" in texts && info.getString(R.string.info_terms_of_use) in texts)
    }
}
