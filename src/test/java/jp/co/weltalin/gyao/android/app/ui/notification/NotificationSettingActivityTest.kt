/*
 * Opens the main shell, routes it to the other menu, taps the notification row by its string and
 * starts the activity that tap launched. The launched screen must be NotificationSettingActivity,
 * and both the recommend and continue topic titles must appear among its visible texts. The full
 * text list is the failure message.
 */
package jp.co.weltalin.gyao.android.app.ui.notification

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

/** The other menu's notification row opens the notification settings with their topic switches. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingActivityTest {

    @Test
    fun otherMenuOpensTheTopicSwitches() {
        val main = MainScreens.launch().open("yjgyao://other")
        main.tap(main.getString(R.string.other_notification_setting))
        val settings = main.nextScreen()
        assertTrue(settings is NotificationSettingActivity)
        val texts = settings.texts()
        assertTrue(texts.toString(), settings.getString(R.string.notification_recommend_title) in texts)
        assertTrue(texts.toString(), settings.getString(R.string.notification_continue_title) in texts)
    }
}
