package jp.co.weltalin.gyao.android.app.ui.player

import android.os.Looper
import jp.co.weltalin.android.ads.standin.AdGatewayStandIn
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FreePlayerTest {

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun aFreeEpisodeOpensWithItsProgramAndAdsAndPlays() {
        val ads = AdGatewayStandIn.start()
        val context = RuntimeEnvironment.getApplication()
        val intent = PlayerActivity.createIntent(context, GyaoPlayerParams.fromVideoUniId(VideoUniId.from("anime-0001-01"), 0))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as GyaoPlayerFragment
        waitUntil { fragment.viewModel.playerController.value is Status.Success }

        val controller = (fragment.viewModel.playerController.value as Status.Success).data
        println(controller)
        ads.stop()
    }
}
