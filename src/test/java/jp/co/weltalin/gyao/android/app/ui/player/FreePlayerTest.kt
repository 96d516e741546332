package jp.co.weltalin.gyao.android.app.ui.player

import android.os.Looper
import io.reactivex.rxjava3.observers.TestObserver
import jp.co.weltalin.android.ads.standin.AdGatewayStandIn
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoEpisodesLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideo
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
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

    private var controller: CastableAdInsertionPlayerController? = null
    private var adStatus: TestObserver<Player.Status>? = null
    private var adErrors: TestObserver<Player.PlayerException>? = null

    /** Opens the player on the free episode anime-0001-01, as a tap on it does, and waits for its player controller. */
    private fun openEpisode(): GyaoPlayerFragment {
        val context = RuntimeEnvironment.getApplication()
        // Android grants the manifest's INTERNET permission at install; Robolectric leaves that to the test.
        shadowOf(context).grantPermissions(android.Manifest.permission.INTERNET)
        val intent = PlayerActivity.createIntent(context, GyaoPlayerParams.fromVideoUniId(VideoUniId.from("anime-0001-01"), 0))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as GyaoPlayerFragment
        fragment.viewModel.playerController.observeForever {
            if (it is Status.Success && controller == null) {
                controller = it.data.castableAdInsertionPlayerController
                adStatus = controller!!.adStatus.test()
                adErrors = controller!!.adError().test()
            }
        }
        waitUntil { controller != null }
        return fragment
    }

    @Test
    fun aFreeEpisodeOpensWithItsProgramAndPlaysItsPrerollFirst() {
        val ads = AdGatewayStandIn.start()
        val fragment = openEpisode()

        // The program and the video come from the content server, the playback info (ads) from the playback server.
        assertEquals("ひだまり探偵団", (fragment.viewModel.program.value as Status.Success).data.title.value)
        val media = controller!!.media
        assertEquals("anime-0001-01", media.id)
        assertEquals(listOf("preroll", "midroll", "postroll"), media.adSet!!.ads.map { it.location })
        assertEquals(12 * 60 * 1000, media.adSet!!.ads[1].time)
        // The player view is in the screen's player container.
        assertTrue(controller!!.playerView.isPresent)
        // The preroll, fetched from the ad server for its unit, plays before the episode.
        waitUntil { adStatus!!.values().isNotEmpty() }
        assertTrue(adStatus!!.values().isNotEmpty())
        ads.stop()
    }

    @Test
    fun afterThePrerollTheEpisodePlaysFromItsHttpsSource() {
        val ads = AdGatewayStandIn.start()
        val fragment = openEpisode()
        // The preroll plays first: its VAST creative, an https MP4 of the media server.
        waitUntil { fragment.viewModel.currentContentType == ContentType.AD && adStatus!!.values().lastOrNull() == Player.Status.PLAYING }
        assertEquals(ContentType.AD, fragment.viewModel.currentContentType)
        assertEquals(Player.Status.PLAYING, adStatus!!.values().last())
        waitUntil { fragment.viewModel.currentContentType == ContentType.MAIN && controller!!.info.status == Player.Status.PLAYING }

        // Once it has played through, the episode's own video, its HLS source on https, plays.
        assertEquals(Player.Status.COMPLETED, adStatus!!.values().last())
        adErrors!!.assertNoValues()
        assertEquals(ContentType.MAIN, fragment.viewModel.currentContentType)
        assertEquals(Player.Status.PLAYING, controller!!.info.status)
        val media = controller!!.media
        assertEquals("anime-0001-01", media.id)
        assertTrue(media.url, media.url.startsWith("https://") && media.url.endsWith("/bc0001.m3u8"))
        waitUntil { controller!!.info.currentTimeMillis > 0 }
        assertTrue(controller!!.info.currentTimeMillis > 0)

        // At the midroll's time the episode pauses under its ad.
        controller!!.seekTo(12 * 60 * 1000 - 1000)
        waitUntil { fragment.viewModel.currentContentType == ContentType.AD && controller!!.info.status == Player.Status.PAUSED }
        assertEquals(ContentType.AD, fragment.viewModel.currentContentType)
        assertEquals(Player.Status.PAUSED, controller!!.info.status)
        ads.stop()
    }

    @Test
    fun theEpisodesLoadWhenTheirInFeedAdRequestFails() {
        val ads = AdGatewayStandIn.start()
        val fragment = openEpisode()
        waitUntil { fragment.viewModel.programVideo.value is GyaoProgramAndVideo && fragment.viewModel.episodesValue != null }
        val loaded = fragment.viewModel.programVideo.value as GyaoProgramAndVideo
        // The page asks for an in-feed ad, and the ad server is down: its port refuses the request.
        val withInFeed = loaded.copy(videoAndPromotion = GyaoVideoAndPromotion(
            loaded.videoAndPromotion.sameVideo.copy(adPosition = AdPosition(listOf("infeed"))), loaded.videoAndPromotion.episode))
        val endpoint = System.getProperty(AdGatewayStandIn.ENDPOINT_PROPERTY)
        ads.stop()
        System.setProperty(AdGatewayStandIn.ENDPOINT_PROPERTY, endpoint)
        val app = RuntimeEnvironment.getApplication() as GyaoApplication
        val loader = GyaoEpisodesLoader(app, app.authManager, app.appComponent.networkRepository())
        try {
            loader.load(withInFeed)
            waitUntil { loader.episodesAndAd.value != null }
        } finally {
            System.clearProperty(AdGatewayStandIn.ENDPOINT_PROPERTY)
        }

        // The episodes show without the ad.
        val (episodes, adData) = loader.episodesAndAd.value!!
        assertEquals(fragment.viewModel.episodesValue!!.videos.map { it.videoUniId }, episodes.videos.map { it.videoUniId })
        assertTrue(adData.isEmpty())
    }
}
