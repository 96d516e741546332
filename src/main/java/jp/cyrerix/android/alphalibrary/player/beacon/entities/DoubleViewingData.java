/*
 * Holds the DoubleViewing settings (URL, on/off flag, interval in seconds) under the JSON keys
 * given by the Gson annotations. The `create` factory parses three strings into it, and `empty`
 * gives the fallback when any input is missing.
 */
package jp.cyrerix.android.alphalibrary.player.beacon.entities;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.util.L;

/**
 * DoubleViewing情報
 */
public class DoubleViewingData implements Serializable {

    /* Attributes */
    @SerializedName("url")
    public final String baseUrl;

    /**
     * Kept as 1 or 0 rather than a boolean; read it through getEnable.
     */
    @SerializedName("flag")
    public final int enable;

    @SerializedName("interval")
    public final int intervalSec;

    /**
     * Constructor.
     */
    private DoubleViewingData(String baseUrl, boolean enable, int intervalSec) {
        this.baseUrl = baseUrl;
        this.enable = (enable ? 1 : 0);
        this.intervalSec = intervalSec;
    }

    /**
     * Public methods.
     */
    public static DoubleViewingData create(String flag, String interval, String url) {
        // If any of the three strings is null or empty, the result is the disabled fallback: URL
        // "", flag 0, interval 10.
        if (TextUtils.isEmpty(flag) || TextUtils.isEmpty(interval) || TextUtils.isEmpty(url)) {
            L.e("DoubleViewingData is invalid");
            return DoubleViewingData.empty();
        }


        // Only the exact string "1" enables the check. "true", " 1" or "01" all give false.
        boolean enable = "1".equals(flag);

        // The default of 10 survives a non-numeric or non-positive interval. For example, "abc" or
        // "0" gives 10, while "30" gives 30.
        int intervalSec = 10; // default: 10秒
        try {
            int value = Integer.parseInt(interval);
            if (value > 0) {
                intervalSec = value;
            }
        } catch (NumberFormatException e) {
        }

        return new DoubleViewingData(url, enable, intervalSec);
    }

    public static DoubleViewingData empty() {
        return new DoubleViewingData("", false, 10);
    }

    /**
     * Only a stored 1 counts as enabled, so any other value read into `enable` gives false.
     */
    public boolean getEnable() {
        return enable == 1;
    }
}
