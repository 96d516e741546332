/*
 * Turns a VMAP document into Brightcove cue points appended to outCuePoints. Consecutive AdBreak
 * elements that share a timeOffset become one cue point, whose properties carry the linear ad tag
 * URIs found in them. "start" and a zero clock time give a pre-roll, "end" gives a post-roll, and
 * other hh:mm:ss times give numbered mid-rolls at that position in milliseconds. It returns false
 * when the XML cannot be parsed or an exception is thrown, and true otherwise.
 */
package jp.co.zenneno.videoplayerlib.util;

import com.brightcove.player.model.CuePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VmapXmlParser extends XmlParser {

    public static boolean parseVmapXml(String xml, List<CuePoint> outCuePoints) {
        try {
            XmlElement root = parse(xml);
            if (root == null) return false;

            List<XmlElement> adBreaks = root.getChildren("vmap:AdBreak");
            if (adBreaks == null) return true;

            CuePoint cuePoint = null;
            HashMap<String, Object> properties = null;
            List<String> adTagsList = null;
            int midRollCount = 0;

            for (int i = 0; i < adBreaks.size(); i++) {
                XmlElement element = adBreaks.get(i);
                String timeOffset = element.getAttribute("timeOffset");
                if (Util.isEmpty(timeOffset)) continue;

            // vmap:AdBreak 毎に処理
                adTagsList = new ArrayList<>();
                // Scans forward from i, skipping breaks without an offset and stopping at the
                // first whose offset differs, ignoring case. Only adjacent breaks are grouped, so
                // the same offset appearing again after a different one yields a second cue point.
                int j = i;
                for (; j < adBreaks.size(); j++) {
                    XmlElement adBreakElm = adBreaks.get(j);
                    String offset = adBreakElm.getAttribute("timeOffset");
                    if (Util.isEmpty(offset)) continue;
                    if (!offset.equalsIgnoreCase(timeOffset)) break;

                    String breakType = adBreakElm.getAttribute("breakType");
                    // The VAST wrapper URI is preferred, then the plain AdTagURI. safeFind yields
                    // an empty element when a path is missing, so getTrimmedText returns null
                    // instead of failing.
                    String adTagUri = adBreakElm.safeFind("vmap:AdSource/vmap:VASTAdData/VAST/Ad/Wrapper/VASTAdTagURI")
                            .getTrimmedText();
                    if (Util.isEmpty(adTagUri)) {
                        adTagUri = adBreakElm.safeFind("vmap:AdSource/vmap:AdTagURI").getTrimmedText();
                    }

                    if (!Util.isEmpty(breakType) && breakType.equalsIgnoreCase("linear") && !Util.isEmpty(adTagUri)) {
                        adTagsList.add(adTagUri);
                    }
                }

                cuePoint = null;
                properties = new HashMap<>();
                // Three linear tags give "#vmap&adNumber=3".
                properties.put("metadata", String.format("#vmap&adNumber=%d", adTagsList.size()));
                properties.put("adtag_array", adTagsList);

                if (timeOffset.equalsIgnoreCase("start")) { 
                    properties.put("name", "Pre-roll");
                    cuePoint = new CuePoint(CuePoint.PositionType.BEFORE, "ad", properties);
                } else if (timeOffset.equalsIgnoreCase("end")) {
                    properties.put("name", "Post-roll");
                    cuePoint = new CuePoint(CuePoint.PositionType.AFTER, "ad", properties);
                }

                // hh:mm:ss or hh:mm:ss.mmm フォーマットの場合
                if (timeOffset.matches("[0-9]{2}:[0-9]{2}:[0-9]{2}.*")) {
                    // For "01:02:03.250" the parts are 01, 02, 03 and 250, giving 3600000 + 120000
                    // + 3000 + 250 = 3723250 ms. Offsets in other forms, such as percentages,
                    // leave cuePoint null, so nothing is added for that group.
                    String[] parts = timeOffset.split("[:.]");
                    int position = 0;
                    position += (parts.length >= 1) ? (Util.toInt(parts[0], 0) * 3600 * 1000) : 0;
                    position += (parts.length >= 2) ? (Util.toInt(parts[1], 0) * 60 * 1000) : 0;
                    position += (parts.length >= 3) ? (Util.toInt(parts[2], 0) * 1000) : 0;
                    position += (parts.length >= 4) ? Util.toInt(parts[3], 0) : 0;

                    if (position == 0) {
                        properties.put("name", "Pre-roll");
                        cuePoint = new CuePoint(CuePoint.PositionType.BEFORE, "ad", properties);
                    } else {
                        properties.put("name", String.format("Mid-roll%d", ++midRollCount));
                        cuePoint = new CuePoint(position, "ad", properties);
                    }
                }
                if (cuePoint != null) {
                    outCuePoints.add(cuePoint);
                }

                // ループ開始位置を再設定
                i = j - 1;
                // With i set to j - 1 just above, the loop's i++ lands on the first break of the
                // next offset group.
                continue;
            }
        } catch (Exception e) {
            // Cue points added before the failure stay in outCuePoints.
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
