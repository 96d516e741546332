/*
 * Gives access to the private "video_adsdk" preferences file and clears it; a null context yields
 * null from get and false from clear, while clear returns true once the wipe is queued with apply.
 */
package jp.co.weltalin.android.ads.sharedlib.video;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the "video_adsdk" preferences file.
 */
public final class Preferences {
    public static SharedPreferences get(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("video_adsdk", Context.MODE_PRIVATE);
    }

    public static boolean clear(Context context) {
        if (context == null) {
            return false;
        }
        Preferences.get(context).edit().clear().apply();
        return true;
    }
}
