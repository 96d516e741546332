/*
 * Reads the screen density and the width in pixels from the context's resources' display metrics.
 * Nothing is cached, so each call reflects the current configuration.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.content.Context;

/**
 * 端末の画面情報
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * 画面密度（例: 2.0）
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 画面の幅（px）
     */
    public static int getDisplayWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
