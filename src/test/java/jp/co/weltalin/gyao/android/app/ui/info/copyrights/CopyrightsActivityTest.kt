package jp.co.weltalin.gyao.android.app.ui.info.copyrights

import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The licences screen shows the notices shipped in the app's assets. */
@RunWith(RobolectricTestRunner::class)
class CopyrightsActivityTest {

    @Test
    fun showsTheShippedNotices() {
        val activity = Robolectric.buildActivity(CopyrightsActivity::class.java,
            CopyrightsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        assertTrue(activity.texts().any { "Apache License, Version 2.0" in it })
    }
}
