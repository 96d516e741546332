package jp.co.weltalin.gyao.android.app.message

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessageEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * On the first launch day the server's dialog for new users is shown on the top page. The device is
 * in Japan, as the launch day is written in the device's zone and read as Tokyo's day.
 */
@RunWith(RobolectricTestRunner::class)
class AppMessageManagerImplTest {

    @Test
    fun aNewUserGetsTheServersDialogForTheTopPage() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            dialogForTheTopPage()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun dialogForTheTopPage() {
        val manager = (RuntimeEnvironment.getApplication() as GyaoApplication).appMessageManager
        manager.load()
        val view = manager.provideAppMessageView(AppMessageEvent.EVENT_ALL).timeout(10, TimeUnit.SECONDS).blockingGet()
        assertTrue(view is DialogAppMessageView)
        assertEquals("msg-01", view.messageData!!.id)
    }
}
