/*
 * Converts between density-independent pixels and physical pixels using the density from
 * DeviceInfo. It returns -1 when the input or the density is not positive.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.content.Context;

/**
 * DPユーティリティです。
 */
public final class DpUtil {

    /**
     * DPをピクセル値に変換して、整数値で返します。パラメーター値が正の値でない場合や、デバイスのDensity値がない場合 -1 を返します。
     *
     * @param dp パラメーター値
     * @return ピクセル値
     */
    public static int convertDp2Pixel(final Context context, int dp) {
        if (dp <= 0) {
            return -1;
        }

        float f = DeviceInfo.getDensity(context);
        if (Float.compare(f, 0) <= 0) {
            return -1;
        }

        // The product is truncated toward zero, so 10 dp at density 2.75 gives 27.5 and returns
        // 27.
        return (int) (dp * f);
    }

    /**
     * ピクセル値をDP値に変換して、整数値で返します。パラメーター値が正の値でない場合や、デバイスのDensity値がない場合 -1 を返します。
     *
     * @param pixel ピクセル値
     * @return DP値
     */
    public static int convertPixel2Dp(final Context context, int pixel) {
        if (pixel <= 0) {
            return -1;
        }

        float f = DeviceInfo.getDensity(context);
        if (Float.compare(f, 0) <= 0) {
            return -1;
        }
        // This also truncates: 27 px at density 2.75 gives about 9.82 and returns 9.
        return (int) ((float) pixel / f);
    }
}
