/*
 * Each test signs user1 in against a login server it starts, builds DevicesActivity straight from
 * its intent and lets MainScreens.settle deliver the device list. One test looks for the Android
 * device label among the shown texts. The other checks that tapping delete on a row whose adapter
 * position was invalidated by notifyDataSetChanged opens no dialog. Each test stops its login
 * server in finally, so a failed assertion does not leave it running.
 */
package jp.co.weltalin.gyao.android.app.ui.devices

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.stub.LoginServer
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The player's device-limit link opens the signed-in user's registered devices. */
@RunWith(RobolectricTestRunner::class)
class DevicesActivityTest {

    @Test
    fun showsTheRegisteredDevices() {
        val app = RuntimeEnvironment.getApplication()
        val login = LoginServer.start()
        try {
            YJLoginManagerTest.signIn(app, login, "user1")
            val screen = Robolectric.buildActivity(DevicesActivity::class.java, DevicesActivity.createIntent(app)).setup().get()
            MainScreens.settle()
            // The text list is the failure message, so a miss shows what the screen did show.
            assertTrue(screen.texts().toString(), screen.texts().any { "Android スマートフォン" in it })
        } finally {
            login.stop()
        }
    }

    @Test
    fun aDeleteTapBeforeTheRefreshedListIsLaidOutDoesNothing() {
        val app = RuntimeEnvironment.getApplication()
        val login = LoginServer.start()
        try {
            YJLoginManagerTest.signIn(app, login, "user1")
            val screen = Robolectric.buildActivity(DevicesActivity::class.java, DevicesActivity.createIntent(app)).setup().get()
            MainScreens.settle()
            val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
            // The row is captured while laid out; position 1 must exist after settle or the !!
            // throws.
            val row = list.findViewHolderForAdapterPosition(1)!!.itemView
            // A refresh of the list, as a new Success does, leaves the rows without a position
            // until the next layout.
            list.adapter!!.notifyDataSetChanged()
            row.findViewById<Button>(R.id.deleteButton).performClick()
            assertNull(ShadowDialog.getLatestDialog())
        } finally {
            login.stop()
        }
    }
}
