/*
 * Checks GyaoMediaInfo.Builder. From a Media whose Brightcove video has a castable HLS source, it
 * builds cast media info holding the source URL, its content type and a streamLog block of custom
 * data. For a video with only a plain MP4 source, build throws IllegalStateException. The video
 * helper groups the given sources by delivery type in insertion order.
 */
package jp.co.weltalin.gyao.foundation.cast

import com.brightcove.player.edge.Catalog
import com.brightcove.player.media.DeliveryType
import com.brightcove.player.model.Source
import com.brightcove.player.model.SourceCollection
import com.brightcove.player.model.Video
import jp.co.weltalin.gyao.foundation.network.datalake.DataLakeClient
import jp.co.weltalin.gyao.foundation.player.BrightcoveVideo
import jp.co.weltalin.gyao.foundation.value.Media
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GyaoMediaInfoTest {
    private fun video(vararg sources: Pair<DeliveryType, Source>): Video {
        val collections = linkedMapOf<DeliveryType, SourceCollection>()
        // getOrPut makes one collection per delivery type, so sources with the same type share it.
        sources.forEach { (type, source) -> collections.getOrPut(type) { SourceCollection(type) }.sources.add(source) }
        return Video("v1", "Title", collections)
    }

    @Test
    fun castMediaInfoCarriesCastableSourceAndStreamLog() {
        val hls = Source("https://cdn.example/v.m3u8", DeliveryType.HLS, mapOf("ext_x_version" to "4"))
        val media = Media("m1", "Title", listOf(), null, "https://cdn.example/v.m3u8", BrightcoveVideo(video(DeliveryType.HLS to hls)),
            null, false, 3000000)

        val info = GyaoMediaInfo.Builder(media)
            .streamLog(mapOf("apptype" to "web", "dev" to "pc"), DataLakeClient.Identifiers("p", "d", "t"))
            .build()

        assertEquals("https://cdn.example/v.m3u8", info.mediaInfo.contentId)
        // The HLS source is given the content type application/x-mpegurl.
        assertEquals("application/x-mpegurl", info.mediaInfo.contentType)
        assertEquals("m1", info.id)
        assertEquals("Title", info.title)
        assertFalse(info.isCastable)
        // The stream-log parameters end up under customData.streamLog.data of the cast media info.
        val data = info.mediaInfo.customData!!.getJSONObject("streamLog").getJSONObject("data")
        // The builder sets dev to "cast" and keeps the sender's own dev value, "pc", under
        // castfrom_dev.
        assertEquals("cast", data.getString("dev"))
        assertEquals("pc", data.getString("castfrom_dev"))
        // Two infos for the same media id are the same cast item.
        assertEquals(info, GyaoMediaInfo(info.mediaInfo))
    }

    /**
     * The expected exception is the whole check; nothing after build runs.
     */
    @Test(expected = IllegalStateException::class)
    fun videoWithoutCastableSourceIsRefused() {
        val plain = Source("http://cdn.example/v.mp4", DeliveryType.MP4, mapOf())
        val media = Media("m1", "Title", listOf(), null, "http://cdn.example/v.mp4", BrightcoveVideo(video(DeliveryType.MP4 to plain)))
        GyaoMediaInfo.Builder(media).streamLog(mapOf(), DataLakeClient.Identifiers("p", "d", "t")).build()
    }
}
