/*
 * Covers two ad paths: turning a VMAP document into an AdSet, and following a VAST wrapper over
 * HTTP to the inline ad it points at. adBreak writes one VMAP break with the given offset and tag
 * URL; the first test feeds four breaks to AdSetConverter and checks locations, times, tag URLs
 * and forced playback. The second test chains two LocalServers so that ThirdPartyVastClient
 * fetches the wrapper and then the inline VAST named in it.
 */
package jp.co.weltalin.gyao.foundation.ad

import jp.co.weltalin.gyao.foundation.LocalServer
import jp.co.weltalin.gyao.foundation.value.AdSet
import jp.co.weltalin.gyao.foundation.value.Vast
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdSetTest {
    /**
     * The tag URL sits in CDATA so its braces and query characters reach the converter unparsed.
     */
    private fun adBreak(offset: String, tag: String) = """
        <vmap:AdBreak timeOffset="$offset" breakType="linear" breakId="b">
          <vmap:AdSource id="s"><vmap:AdTagURI templateType="vast3"><![CDATA[$tag]]></vmap:AdTagURI></vmap:AdSource>
        </vmap:AdBreak>"""

    @Test
    fun vmapBecomesAdSetWithPreMidAndPostRolls() {
        val vmap = """<?xml version="1.0" encoding="UTF-8"?>
            <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            ${adBreak("start", "https://ads.example/pre?vid={video_id}")}
            ${adBreak("00:01:30.500", "https://ads.example/mid1")}
            ${adBreak("00:01:30.500", "https://ads.example/mid2")}
            ${adBreak("end", "https://ads.example/post")}
            </vmap:VMAP>"""

        // The map fills the {video_id} placeholder in the preroll tag, giving vid=v42.
        val adSet = AdSetConverter.adSetFromVmapXml(vmap, true, mapOf("video_id" to "v42"))

        assertEquals(listOf("preroll", "midroll", "postroll"), adSet.ads.map { it.location })
        // "00:01:30.500" is 90 s plus 500 ms, so 90500 ms; start and end both map to time 0 and
        // differ only by location.
        assertEquals(listOf(0, 90500, 0), adSet.ads.map { it.time })
        // Breaks sharing an offset make one ad with both tags; replacement parameters are filled in.
        val urls = adSet.ads.map { ad -> ad.sourceList.map { (it as AdSet.Ad.Source.SingleSource.VastSource).vastUrl } }
        assertEquals(listOf(listOf("https://ads.example/pre?vid=v42"), listOf("https://ads.example/mid1", "https://ads.example/mid2"),
            listOf("https://ads.example/post")), urls)
        assertTrue(adSet.ads.all { it.isForcePlayback })
    }

    @Test
    fun thirdPartyVastClientFollowsWrapper() {
        val inline = """<VAST version="3.0"><Ad id="inline"><InLine><AdTitle>Ad</AdTitle>
            <Impression><![CDATA[https://beacon.example/imp-inline]]></Impression>
            <Creatives><Creative><Linear><Duration>00:00:15</Duration>
            <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360" bitrate="500"><![CDATA[https://cdn.example/ad.mp4]]></MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>"""
        // The inline server starts first so its url can be written into the wrapper's
        // VASTAdTagURI.
        LocalServer(mapOf("/inline" to inline)).use { server ->
            val wrapper = """<VAST version="3.0"><Ad id="wrapper"><Wrapper>
                <VASTAdTagURI><![CDATA[${server.url}/inline]]></VASTAdTagURI>
                <Impression><![CDATA[https://beacon.example/imp-wrapper]]></Impression>
                <Creatives><Creative><Linear><TrackingEvents></TrackingEvents></Linear></Creative></Creatives>
                </Wrapper></Ad></VAST>"""
            LocalServer(mapOf("/wrapper" to wrapper)).use { top ->
                val client = ThirdPartyVastClient("${top.url}/wrapper", AdHttpClient<Vast>(OkHttpClient()))
                // The timeout fails the test after 10 seconds if either fetch hangs; the !!
                // requires a container.
                val container = client.getVast().timeout(10, TimeUnit.SECONDS).blockingGet()!!
                assertTrue(container.hasAds)
                // The result is still a VastWrapper, but its vast holds the ad resolved from the
                // inline document, with exactly one ad.
                val ad = (container as VastContainer.VastWrapper).vast.adList.single()
                assertEquals("https://cdn.example/ad.mp4", ad.mediaFileList.single().url)
                // The wrapper ad itself is replaced by the ad it points at.
                assertEquals("inline", ad.id)
            }
        }
    }
}
