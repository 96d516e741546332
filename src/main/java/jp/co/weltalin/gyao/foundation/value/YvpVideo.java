/*
 * Turns one video entry of a JSON response, or an array of them, into an immutable value holding
 * its title, duration, id, beacon URL, a validity verdict, a thumbnail, its video files and an
 * in-stream ad. The static from methods read nested sections through the JsonUtil helpers and hand
 * the thumbnail, file and ad sections to their own builders. Once built, maxRateVideoUrl and
 * minRateVideoUrl pick a playback URL from the file list, preferring an adaptive HLS entry over
 * any progressive one.
 */
package jp.co.weltalin.gyao.foundation.value;

import static jp.co.weltalin.gyao.foundation.JsonUtil.getJSONArray;
import static jp.co.weltalin.gyao.foundation.JsonUtil.getJSONObject;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func2;

@Value
public class YvpVideo {
    /**
     * A file whose bitrate equals this value counts as the adaptive HLS stream; since a missing
     * bitrate key also reads as 0, an HLS entry with no bitrate qualifies too.
     */
    private static final int YVP_BITRATE_ADAPTIVE = 0;

    private final String title;
    private final int duration;
    private final String id;
    private final String beaconUrl;
    private final boolean valid;
    private final InvalidReason invalidReason;
    private final Image image;
    private final List<VideoFile> videoFileList;
    private final InStreamAd inStreamAd;

    public static YvpVideo from(final JSONObject json) {

        final String title = json.optString("Title");
        // A missing or non-numeric Duration gives 0, and a missing Title or contentid gives an
        // empty string.
        final int duration = json.optInt("Duration", 0);
        final String id = json.optString("contentid");

        JSONArray logUrlList =
                getJSONArray(
                        getJSONObject(json, "LogUrlSet"),
                        "LogUrl"
                );

        // Stays empty unless some LogUrl entry has type stlog; the loop keeps the first such
        // entry's Url and ignores any later ones.
        String beaconUrl = "";
        for (int i = 0; i < logUrlList.length(); i++) {
            JSONObject jo = getJSONObject(logUrlList, i);
            if (jo.optString("type").equals("stlog")) {
                beaconUrl = jo.optString("Url");
                break;
            }
        }

        final JSONObject check = getJSONObject(json, "Check");

        // 複数のバリデート結果が返ってきたときは一番最後のほうが優先される。
        InvalidReason invalidReason = InvalidReason.NOTHING;
        // Each non-zero check overwrites the reason, so with Period 1 and Domestic 1 the result is
        // REGION_RESTRICTION_DENIED, the last one tested.
        if (check.optInt("Period", 0) != 0) {
            invalidReason = InvalidReason.OUT_OF_TERM;
        }
        if (check.optInt("Status", 0) != 0) {
            invalidReason = InvalidReason.ACCESS_FORBIDDEN;
        }
        if (check.optInt("Domain", 0) != 0) {
            invalidReason = InvalidReason.DOMAIN_DENIED;
        }
        if (check.optInt("Device", 0) != 0) {
            invalidReason = InvalidReason.DEVICE_DENIED;
        }
        if (check.optInt("Domestic", 0) != 0) {
            invalidReason = InvalidReason.REGION_RESTRICTION_DENIED;
        }

        // Nothing else sets valid, so it is true exactly when every check field is 0 or absent.
        final boolean valid = invalidReason == InvalidReason.NOTHING;

        // 画像を取得
        final Image image = getImageFrom(getJSONObject(json, "Thumbnail"));

        // video list
        final List<VideoFile> videoFiles = VideoFile.from(
                getJSONArray(
                        getJSONObject(json, "VideoUrlSet"),
                        "VideoUrl"
                )
        );

        // in-stream ad
        final InStreamAd inStreamAd =
                InStreamAd.fromYvp(getJSONObject(json, "AdSet")
                );

        return new YvpVideo(
                title,
                duration,
                id,
                beaconUrl,
                valid,
                invalidReason,
                image,
                videoFiles,
                inStreamAd
        );

    }

    /**
     * Builds one value per element in the same order; an empty array gives an empty list.
     */
    public static List<YvpVideo> from(final JSONArray json) {
        List<YvpVideo> list = new ArrayList<>();
        int length = json.length();
        for (int i = 0; i < length; i++) {
            list.add(YvpVideo.from(getJSONObject(json, i)));
        }
        return list;
    }

    /**
     * Missing size keys give 0 and a missing ThumbnailUrl gives an empty string.
     */
    private static Image getImageFrom(final JSONObject json) {
        final int width = json.optInt("ThumbnailWidth", 0);
        final int height = json.optInt("ThumbnailHeight", 0);
        final String url = json.optString("ThumbnailUrl");
        return new Image(width, height, url);
    }

    String maxRateVideoUrl() {
        // On equal bitrates the earlier file is kept, as it also is in minRateVideoUrl.
        return adaptiveVideoFile((a, b) -> b.getBitrate() > a.getBitrate() ? b : a);
    }

    String minRateVideoUrl() {
        return adaptiveVideoFile((a, b) -> b.getBitrate() < a.getBitrate() ? b : a);
    }

    /**
     * The first source emits HLS files with bitrate 0, the second emits one progressive file
     * chosen by reducing with func2, e.g. bitrates 800, 1500 and 300 give 1500 under the max rule.
     * Because concat subscribes in order and first() stops at the first item, an adaptive HLS URL
     * wins whenever one exists; if neither kind is present, first() throws instead of returning a
     * URL.
     */
    private String adaptiveVideoFile(Func2<VideoFile, VideoFile, VideoFile> func2) {
        return Observable.concat(
                Observable.from(videoFileList)
                        .filter(v -> v.getDelivery().equals("hls"))
                        .filter(v -> v.getBitrate() == YVP_BITRATE_ADAPTIVE),
                Observable.from(videoFileList)
                        .filter(v -> v.getDelivery().equals("progressive"))
                        .reduce(func2)
        ).map(VideoFile::getUrl).toBlocking().first();
    }

    @Value
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    private static final class VideoFile {
        private final String url;
        private final int bitrate;
        private final String delivery;

        public static VideoFile from(final JSONObject json) {
            final String url = json.optString("Url");
            final int bitrate = json.optInt("bitrate", 0);
            final String delivery = json.optString("delivery");
            return new VideoFile(url, bitrate, delivery);
        }

        public static List<VideoFile> from(final JSONArray json) {
            List<VideoFile> list = new ArrayList<>();
            int length = json.length();
            for (int i = 0; i < length; i++) {
                list.add(VideoFile.from(getJSONObject(json, i)));
            }
            return list;
        }
    }

    public enum InvalidReason {
        NOTHING,
        REGION_RESTRICTION_DENIED,
        DEVICE_DENIED,
        ACCESS_FORBIDDEN,
        OUT_OF_TERM,
        DOMAIN_DENIED
    }

}
