/*
 * Checks ad insertion around playback. A preroll fetched from a VAST server plays first, and its
 * failure hands over to the main video; AdIndexTransformer turns playback times into midroll
 * indexes; AdPlayerView's skip button seeks and sends the skip beacon. Real players talk to
 * LocalServers, so waitUntil advances the main looper and sleeps until a condition holds.
 * BeaconSender is a process-wide singleton, set up only by whichever test reaches it first.
 */
package jp.co.weltalin.gyao.foundation.player

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.foundation.XmlUtil
import jp.co.weltalin.gyao.foundation.LocalServer
import jp.co.weltalin.gyao.foundation.ad.VastClient
import jp.co.weltalin.gyao.foundation.network.AccessTokenProvider
import jp.co.weltalin.gyao.foundation.network.BeaconSender
import jp.co.weltalin.gyao.foundation.network.UserAgentProvider
import jp.co.weltalin.gyao.foundation.network.YJCookie
import jp.co.weltalin.gyao.foundation.player.model.Device
import jp.co.weltalin.gyao.foundation.value.AdSet
import jp.co.weltalin.gyao.foundation.value.Media
import jp.co.weltalin.gyao.foundation.value.Vast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdInsertionTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * An inline VAST with one progressive MP4 media file and one impression URL, both given by the
     * caller.
     */
    private fun vast(mediaUrl: String, impression: String) = """<VAST version="3.0"><Ad id="pre"><InLine><AdTitle>Ad</AdTitle>
        <Impression><![CDATA[$impression]]></Impression>
        <Creatives><Creative><Linear><Duration>00:00:15</Duration>
        <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360" bitrate="500"><![CDATA[$mediaUrl]]></MediaFile></MediaFiles>
        </Linear></Creative></Creatives></InLine></Ad></VAST>"""

    /**
     * Runs main-looper tasks in 100 ms steps and sleeps so replies from other threads can arrive;
     * it returns quietly after 10 seconds, leaving the assertions that follow to report the
     * failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun prerollPlaysBeforeTheMainVideoAndAFailedAdHandsOverToIt() {
        // The ad's media file does not exist, so its player fails, which counts as finished.
        LocalServer(mapOf()).use { files ->
            LocalServer(mapOf("/pre" to vast("${files.url}/ad.mp4", "${files.url}/imp"))).use { ads ->
                if (!BeaconSender.isInitialized()) BeaconSender.init(YJCookie.getInstance(), UserAgentProvider("test"), AccessTokenProvider { "" })
                // Sets up the VastClient singleton that the controller receives below.
                VastClient.init(context, Device.PHONE)
                // One preroll at time 0 whose only source is the third-party tag on the ads
                // server.
                val adSet = AdSet(listOf(AdSet.Ad("preroll", listOf(
                    AdSet.Ad.Source.SingleSource.VastSource.ThirdPartyVastSource("${ads.url}/pre")), 0, false)))
                // The files server has no routes, so both ad.mp4 and main.m3u8 get 404.
                val media = Media(id = "m1", url = "${files.url}/main.m3u8", adSet = adSet)
                val controller = AdInsertionPlayerController(context, media, listOf(), Player.Info(), VastClient.getInstance(), true)
                // Subscribes before start so every ad status is recorded.
                val adStatus = controller.getAdStatus().test()
                controller.start()

                // The first ad status shows the ad player exists before the main manifest is
                // requested.
                waitUntil { adStatus.values().isNotEmpty() }
                // The preroll's player is shown in place of the main video, which waits unprepared.
                assertTrue(files.hits.none { it.uri == "/main.m3u8" })
                // start is called again once the ad has reported a status; the main manifest is
                // requested only after this.
                controller.start()
                waitUntil { files.hits.any { it.uri == "/main.m3u8" } }
                // The ad's failure counts as finished; only then is the main video's player
                // prepared and started in its place.
                assertEquals(Player.Status.ERROR, adStatus.values().last())
                val requested = files.hits.map { it.uri }
                // The ad file must have been requested, index 0 or later, before the main
                // manifest.
                assertTrue(requested.indexOf("/ad.mp4") in 0 until requested.indexOf("/main.m3u8"))
                assertEquals(1, controller.view.childCount)
                // The VAST tag was fetched exactly once.
                assertEquals(listOf("/pre"), ads.hits.map { it.uri })
                controller.release()
            }
        }
    }

    @Test
    fun midrollsFireOncePerPassAndReArmAfterSeekingBack() {
        // These ads have no sources; only their locations and times matter to the transformer.
        val ad = { location: String, time: Int -> AdSet.Ad(location, listOf(), time, false) }
        val adSet = AdSet(listOf(ad("preroll", 0), ad("midroll", 10000), ad("midroll", 60000), ad("postroll", 0)))
        val times = PublishSubject.create<Int>()
        // Resuming at 30 s marks the midroll at 10 s as already played.
        val fired = times.compose(AdInsertionPlayerController.AdIndexTransformer(adSet, 30000)).test()

        // 30500 and 31000 pass no armed midroll; 61000 crosses 60000 and emits index 2, the
        // position of that midroll in the ad list; 61500 emits nothing more.
        listOf(30500, 31000, 61000, 61500).forEach(times::onNext)
        assertEquals(listOf(2), fired.values())
        // A seek back re-arms every midroll; the first one due fires first, the next on a later tick.
        listOf(0, 20000, 20500).forEach(times::onNext)
        assertEquals(listOf(2, 1), fired.values())
        // 65000 crosses 60000 again and emits index 2 once more.
        listOf(65000, 65500).forEach(times::onNext)
        assertEquals(listOf(2, 1, 2), fired.values())
    }

    @Test
    fun skipCountsOnlyFromTheSkipOffsetAndSendsTheSkipBeacon() {
        LocalServer(mapOf("/skip" to "")).use { server ->
            if (!BeaconSender.isInitialized()) BeaconSender.init(YJCookie.getInstance(), UserAgentProvider("test"), AccessTokenProvider { "" })
            // skipoffset is 5 s, and the skip tracking URL carries the __yj_vad_skip_time__ macro,
            // replaced when the beacon is sent.
            val xml = """<VAST version="3.0"><Ad id="a"><InLine><AdTitle>Ad</AdTitle>
                <Creatives><Creative><Linear skipoffset="00:00:05"><Duration>00:00:15</Duration>
                <TrackingEvents><Tracking event="skip"><![CDATA[${server.url}/skip?t=__yj_vad_skip_time__]]></Tracking></TrackingEvents>
                <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360" bitrate="500"><![CDATA[${server.url}/ad.mp4]]></MediaFile></MediaFiles>
                </Linear></Creative></Creatives></InLine></Ad></VAST>"""
            // Parses the document and takes its only ad.
            val ad = Vast.from(XmlUtil.getDocument(xml)).adList.single()
            val view = AdPlayerView(context, null)
            val skip = View(context)
            // A ViewStub has to have a parent to inflate, so it is added to a FrameLayout first.
            val shutter = ViewStub(context, android.R.layout.simple_list_item_1)
            FrameLayout(context).addView(shutter)
            view.init(FrameLayout(context), FrameLayout(context), ToggleButton(context), ToggleButton(context), shutter,
                ProgressBar(context), TextView(context), TextView(context), ImageView(context), skip)
            view.setAd(ad, AdBasePlayerView.ViewOptions(false), emptyList())
            // The scripted player lets the test set the playback time and records each seek.
            val player = PlayerCoreTest.ScriptedPlayer(Media("a", "${server.url}/ad.mp4", "Ad", listOf(), true))
            view.setPlayer(player)
            view.onAttachedToWindow()
            // Runs the work queued by attaching, after which the skip button is shown.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, skip.visibility)

            // Before the offset a tap does nothing; from it, the ad is skipped to its end.
            player.time = 3000
            // 3000 ms is under the 5000 ms offset, so no seek is recorded.
            skip.performClick()
            assertEquals(listOf<Int>(), player.seeks)
            player.time = 6500
            // 6500 ms is past the offset, so one seek, to 60000, is made.
            skip.performClick()
            assertEquals(listOf(60000), player.seeks)
            val deadline = System.currentTimeMillis() + 5000
            while (server.hits.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            // The macro becomes 6, the 6500 ms play time in whole seconds.
            assertEquals(listOf("/skip?t=6"), server.hits.map { it.uri })
        }
    }
}
