/*
 * Stand-in for the Cast Companion Library's Utils (com.google.android.libraries.cast.companionlibrary),
 * which no registry serves. Only what the app calls: a MediaInfo read back from the bundle that a
 * cast notification or controller hands the app ("content-id", "content-type", "stream-type" and the
 * custom data as JSON text in "custom-data").
 */
package com.google.android.libraries.cast.companionlibrary.utils;

import android.os.Bundle;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utils {

    private Utils() {
    }

    /** Null for a null bundle; a bundle without a content id gives an empty one. */
    public static MediaInfo bundleToMediaInfo(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        MediaInfo.Builder builder = new MediaInfo.Builder(bundle.getString("content-id", ""))
                .setStreamType(bundle.getInt("stream-type", MediaInfo.STREAM_TYPE_BUFFERED))
                .setContentType(bundle.getString("content-type", "video/mp4"));
        String customData = bundle.getString("custom-data");
        if (customData != null) {
            try {
                builder.setCustomData(new JSONObject(customData));
            } catch (JSONException e) {
                // custom data that is no JSON object is left out
            }
        }
        return builder.build();
    }
}
