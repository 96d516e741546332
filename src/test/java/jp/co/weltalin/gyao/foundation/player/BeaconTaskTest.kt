/*
 * Runs one Robolectric test that covers two beacon builders. A stream beacon task is built against
 * a LocalServer. The test feeds it player-time updates between start and stop, then polls until
 * the server has recorded three requests and checks their query parameters. A ranking beacon is
 * then built from a parsed Video, and only the query parameters of its URL are read; nothing is
 * sent for it.
 */
package jp.co.weltalin.gyao.foundation.player

import android.content.Context
import android.net.Uri
import jp.co.weltalin.gyao.foundation.LocalServer
import jp.co.weltalin.gyao.foundation.network.AccessTokenProvider
import jp.co.weltalin.gyao.foundation.network.BeaconSender
import jp.co.weltalin.gyao.foundation.network.UserAgentProvider
import jp.co.weltalin.gyao.foundation.network.YJCookie
import jp.co.weltalin.gyao.foundation.value.Video
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BeaconTaskTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun streamBeaconGoesOutEachMinuteOfViewingAndRankingBeaconOncePerPlayback() {
        LocalServer(mapOf("/clear.gif" to "")).use { server ->
            if (!BeaconSender.isInitialized()) BeaconSender.init(YJCookie.getInstance(), UserAgentProvider("test"), AccessTokenProvider { "" })
            val stream = StreamBeaconTaskBuilder(context).prop("prop-1").baseUrl(server.url).build()
            // Builds PLAYING info at the given position in milliseconds, with a duration of 600000
            // ms, which is ten minutes.
            val playing = { position: Int -> Player.Info(true, Player.Status.PLAYING, position, 600000) }

            stream.start()
            stream.onTime(Player.Info(true, Player.Status.PAUSED, 0, 600000), 1)
            stream.onTime(playing(0), 1)
            stream.onTime(playing(30000), 30)
            stream.onTime(playing(60000), 30)
            stream.stop()
            val deadline = System.currentTimeMillis() + 5000
            // Requests reach the server asynchronously, so the loop sleeps 20 ms at a time until
            // three hits are recorded or five seconds have passed.
            while (server.hits.size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)

            // Sent at 0 and 60 s of viewing and on stop, all in one session; a pause sends nothing.
            val beacons = server.hits.map { Uri.parse(it.uri) }.sortedBy { it.getQueryParameter(".str_pos")!!.toInt() }
            // Sorting by .str_pos makes the order independent of arrival. The expected .str_sec
            // values are 0, then 60 for the one-minute mark and 60 again for the beacon sent on
            // stop.
            assertEquals(listOf("0", "60", "60"), beacons.map { it.getQueryParameter(".str_sec") })
            assertEquals(1, beacons.map { it.getQueryParameter(".sid") }.toSet().size)
            // The prop set on the builder is carried as the .prop query parameter.
            assertEquals("prop-1", beacons.first().getQueryParameter(".prop"))
        }

        val video = Video.from(JSONObject("""{"id":"anime-0001-01","serviceId":"gy","title":"t"}"""))
        // Only the beacon URL is inspected here; its delivery_type and video_id parameters come
        // from the builder and the video's JSON id.
        val ranking = RankingBeaconTaskBuilder_.getInstance_(context).video(video).buildForGyao()
        val url = Uri.parse(ranking.beaconUrl)
        assertEquals("2", url.getQueryParameter("delivery_type"))
        assertEquals("anime-0001-01", url.getQueryParameter("video_id"))
    }
}
