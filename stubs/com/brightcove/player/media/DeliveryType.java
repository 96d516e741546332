// Stand-in for the Brightcove player SDK (not served): how a source is delivered, read from its MIME type.
package com.brightcove.player.media;

public enum DeliveryType {
    HLS, DASH, MP4, UNKNOWN;

    public static DeliveryType fromMimeType(String type) {
        if (type == null) return UNKNOWN;
        String t = type.toLowerCase();
        if (t.contains("mpegurl")) return HLS;
        if (t.contains("dash")) return DASH;
        if (t.contains("mp4")) return MP4;
        return UNKNOWN;
    }
}
