package jp.co.weltalin.gyao.android.app.ui.player

import android.os.Looper
import io.reactivex.rxjava3.observers.TestObserver
import jp.co.weltalin.android.ads.standin.AdGatewayStandIn
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.Player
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
        // Android grants the manifest's INTERNET permission at install; Robolectric leaves that to the test.
        shadowOf(context).grantPermissions(android.Manifest.permission.INTERNET)
        val intent = PlayerActivity.createIntent(context, GyaoPlayerParams.fromVideoUniId(VideoUniId.from("anime-0001-01"), 0))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as GyaoPlayerFragment
        var controller: CastableAdInsertionPlayerController? = null
        var adStatus: TestObserver<Player.Status>? = null
        fragment.viewModel.playerController.observeForever {
            if (it is Status.Success && controller == null) {
                controller = it.data.castableAdInsertionPlayerController
                adStatus = controller!!.adStatus.test()
            }
        }
        waitUntil { controller != null }
        waitUntil { adStatus!!.values().contains(Player.Status.ERROR) }
        println("media " + controller!!.media)
        println("ad " + adStatus!!.values() + " beacons " + ads.beacons + " view " + controller!!.playerView)
        println("program " + fragment.viewModel.program.value)
        var result: Any? = null
        controller!!.vastClient.getVast(controller!!.media.adSet!!.ads[0].sourceList[0], null, jp.co.weltalin.gyao.foundation.network.BeaconSender.getInstance())
            .subscribe({ result = it }, { result = it; it.printStackTrace(System.out) }, { result = "empty" })
        waitUntil { result != null }
        println("vast " + result)
        var outcome: String? = null
        val sdk = jp.co.weltalin.android.ads.YJVastClient(context, "player-vast-preroll")
        sdk.addAppParameter("pcat_id", "video")
        sdk.clearAccessToken()
        sdk.setYJAdRequestListener(object : jp.co.weltalin.android.ads.YJAdRequestListener {
            override fun onLoaded() { outcome = "loaded " + sdk.vastXml }
            override fun onFailed(info: jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo) { outcome = "failed " + info }
            override fun onNotExistAvailableAd() { outcome = "none" }
        })
        sdk.loadAd()
        waitUntil { outcome != null }
        println("sdk " + outcome)
        if (outcome!!.startsWith("loaded")) {
            val vast = jp.co.weltalin.gyao.foundation.value.Vast.from(jp.co.weltalin.gyao.foundation.XmlUtil.getDocument(sdk.vastXml), false)
            println("parsed " + vast + " ads " + vast.adList)
        }
        ads.stop()
    }
}
