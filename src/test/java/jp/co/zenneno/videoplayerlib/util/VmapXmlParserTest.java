/*
 * Checks VmapXmlParser.parseVmapXml against VMAP documents built from two helpers. adBreak wraps
 * any source in an AdBreak with a chosen offset and break type, and tag gives an AdTagURI source.
 * The first test mixes pre-, mid- and post-roll breaks with duplicate, nonlinear and percentage
 * breaks, and then checks which cue points come out and in what order. It also checks
 * Util.encodeForURL. The second test shows that malformed input is rejected and leaves the list
 * empty.
 */
package jp.co.zenneno.videoplayerlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brightcove.player.model.CuePoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VmapXmlParserTest {

    /**
     * The offset is written as given ("start", "end", a clock time or a percentage), so each case
     * below tests how the parser reads that form.
     */
    private static String adBreak(String offset, String type, String source) {
        return "<vmap:AdBreak timeOffset=\"" + offset + "\" breakType=\"" + type + "\"><vmap:AdSource>" + source
                + "</vmap:AdSource></vmap:AdBreak>";
    }

    /**
     * The CDATA keeps a space on each side of the URL, and the expected adtag_array values have
     * none, so the parser must trim them.
     */
    private static String tag(String url) {
        return "<vmap:AdTagURI templateType=\"vast3\"><![CDATA[ " + url + " ]]></vmap:AdTagURI>";
    }

    @Test
    public void adBreaksBecomeCuePointsWithTheirTagsAndUrlsAreEncoded() {
        // This source is inline VAST data rather than an AdTagURI, and its Wrapper's VASTAdTagURI
        // is expected as the first pre-roll tag, with {uuid} left as written.
        String wrapper = "<vmap:VASTAdData><VAST><Ad><Wrapper><VASTAdTagURI>https://ads.example/w?id={uuid}</VASTAdTagURI>"
                + "</Wrapper></Ad></VAST></vmap:VASTAdData>";
        String vmap = "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">"
                + adBreak("start", "linear", wrapper)
                + adBreak("START", "linear", tag("https://ads.example/pre2"))
                + adBreak("00:01:30.500", "linear", tag("https://ads.example/mid"))
                + adBreak("00:01:30.500", "nonlinear", tag("https://ads.example/overlay"))
                + adBreak("50%", "linear", tag("https://ads.example/percent"))
                + adBreak("end", "linear", tag("https://ads.example/post"))
                + "</vmap:VMAP>";
        List<CuePoint> cuePoints = new ArrayList<>();
        assertTrue(VmapXmlParser.parseVmapXml(vmap, cuePoints));

        // Six breaks give three cue points. "start" and "START" share one pre-roll, the nonlinear
        // break at the mid-roll time adds no tag, and the 50% offset gives no cue point of its
        // own.
        assertEquals(3, cuePoints.size());
        CuePoint pre = cuePoints.get(0);
        assertEquals(CuePoint.PositionType.BEFORE, pre.getPositionType());
        assertEquals(Arrays.asList("https://ads.example/w?id={uuid}", "https://ads.example/pre2"), pre.getProperties().get("adtag_array"));
        // adNumber=2 matches the two tags gathered into the single pre-roll cue point.
        assertEquals("#vmap&adNumber=2", pre.getProperties().get("metadata"));
        CuePoint mid = cuePoints.get(1);
        // 00:01:30.500 is 60000 + 30000 + 500 = 90500 ms.
        assertEquals(90500, mid.getPosition());
        assertEquals("Mid-roll1", mid.getProperties().get("name"));
        assertEquals(Arrays.asList("https://ads.example/mid"), mid.getProperties().get("adtag_array"));
        assertEquals(CuePoint.PositionType.AFTER, cuePoints.get(2).getPositionType());

        // Every reserved character (':', '/', '?', '=', '&') is percent-encoded, and "あ" becomes
        // its three UTF-8 bytes, %E3%81%82.
        assertEquals("https%3A%2F%2Fgyao.example%2Fp%3Fa%3D1%26b%3D%E3%81%82", Util.encodeForURL("https://gyao.example/p?a=1&b=あ"));
    }

    @Test
    public void brokenXmlIsRejected() {
        List<CuePoint> cuePoints = new ArrayList<>();
        // Truncated XML must make the parser return false without adding any cue point.
        assertFalse(VmapXmlParser.parseVmapXml("<vmap:VMAP><vmap:AdBreak", cuePoints));
        assertTrue(cuePoints.isEmpty());
    }
}
