/*
 * Builds a Cast MediaInfo for a Media value. Setters collect the media, an optional caller JSON
 * object, a stream-beacon map and a rank-beacon string, each returning the builder for chaining.
 * build() then creates generic metadata with the title and one image. It picks DASH or HLS from
 * the URL, marks the stream buffered, and fills custom data with media identifiers, flags and the
 * beacon maps as JSON. media must be set before build(); the other setters are optional.
 */
package jp.co.weltalin.gyao.foundation.cast;

import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.value.Image;
import jp.co.weltalin.gyao.foundation.value.Media;

import junit.framework.Assert;

import org.json.JSONObject;

import unnamed.RankBeaconMap;
import unnamed.UserDataMap;

public class CastMediaInfoBuilder {

    private Media media;

    private JSONObject customData;

    /**
     * Starts as an empty map, so build() serialises an empty object unless streamBeacon() replaced
     * it.
     */
    private Map streamBeacon = new HashMap();

    private Map rankBeacon = new HashMap();

    public static Media getMedia(CastMediaInfoBuilder b) {
        return b.media;
    }

    public CastMediaInfoBuilder media(Media value) {
        media = value;

        return this;
    }

    public CastMediaInfoBuilder customData(JSONObject value) {
        customData = value;

        return this;
    }

    public CastMediaInfoBuilder streamBeacon(Map value) {
        streamBeacon = value;

        return this;
    }

    /**
     * Replaces the default empty rank map with a RankBeaconMap built from this builder and the
     * given string.
     */
    public CastMediaInfoBuilder rankBeacon(String value) {
        rankBeacon = new RankBeaconMap(this, value);

        return this;
    }

    public MediaInfo build() {
        // Assert.fail() throws, so a builder without media stops here instead of failing later on
        // a null dereference.
        if (media == null) {
            Assert.fail();
        }

        final MediaMetadata i = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        i.putString(MediaMetadata.KEY_TITLE, media.getTitle());

        // No width or height limit is passed, only the 1.0F argument; the returned image is
        // dereferenced at once.
        final Image image = Image.suitableImage(media.getImageList(), Integer.MAX_VALUE, Integer.MAX_VALUE, 1.0F);
        i.addImage(new WebImage(Uri.parse(image.getUrl())));

        String contentType;
        // A plain substring test, so "…/manifest.mpd?x=1" selects DASH and any URL without ".mpd"
        // is sent as HLS.
        if (media.getUrl().contains(".mpd"))
            contentType = "application/dash+xml";
        else
            contentType = "application/x-mpegurl";

        final MediaInfo.Builder builder = new MediaInfo.Builder(media.getUrl())
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(contentType)
            .setMetadata(i);

        final UserDataMap userData = new UserDataMap(this);

        // A caller-supplied object is written into directly, not copied, so the caller sees the
        // keys added below.
        final JSONObject customData = this.customData != null ? this.customData : new JSONObject();
        // CastUtil.isSameMedia and getMediaIdFromMediaInfo read this key back.
        JsonUtil.put(customData, "mediaId", media.getId());
        JsonUtil.put(customData, "serviceId", media.getServiceId());
        // Inverted permission: media that may not play externally gets true, which
        // CastUtil.isCastDisableMedia reads.
        JsonUtil.put(customData, "castDisabled", Boolean.valueOf(!media.hasExternalPlaybackPermission()));
        JsonUtil.put(customData, "concurrencyLimitRequired", Boolean.valueOf(media.concurrencyLimitRequired()));
        JsonUtil.put(customData, "maxBitrate", Integer.valueOf(media.getMaxBitrate()));
        JsonUtil.put(customData, "userData", JsonUtil.toJSONObject(userData));
        JsonUtil.put(customData, "streamBeacon", JsonUtil.toJSONObject(streamBeacon));
        JsonUtil.put(customData, "rankBeacon", JsonUtil.toJSONObject(rankBeacon));

        builder.setCustomData(customData);

        return builder.build();
    }

}
