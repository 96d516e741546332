/*
 * Reads device identifiers: the advertising ID info from Google Play services and the ANDROID_ID
 * secure setting. getAdvertisingIdInfo fetches the info object, which the caller must check for
 * null before passing it to isLimitAdTrackingEnabled or getAdvertisingId. Both of those
 * dereference it directly and log what they read at debug level.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;


/**
 * 端末の広告IDを扱うUtilクラスです。
 */
public final class IFA {

    /**
     * Queries with the application context and returns null when the lookup fails, logging only
     * the exception class name. Calling this on the main thread makes the library throw
     * IllegalStateException, a RuntimeException, so that case also ends here with null.
     */
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
        } catch (RuntimeException e) {
            YJAdSdkLog.warn(new StringBuilder("Can't get Advertising ID by ").append(e.getClass().getName()).toString());
        } catch (GooglePlayServicesRepairableException e) {
            YJAdSdkLog.warn(new StringBuilder("Can't get Advertising ID by ").append(e.getClass().getName()).toString());
        } catch (IOException e) {
            YJAdSdkLog.warn(new StringBuilder("Can't get Advertising ID by ").append(e.getClass().getName()).toString());
        } catch (GooglePlayServicesNotAvailableException e) {
            YJAdSdkLog.warn(new StringBuilder("Can't get Advertising ID by ")
                    .append(GooglePlayServicesNotAvailableException.class.getName()).toString());
        }
        return null;
    }

    public static boolean isLimitAdTrackingEnabled(AdvertisingIdClient.Info adInfo) {
        boolean optout = adInfo.isLimitAdTrackingEnabled();
        YJAdSdkLog.debug("optout is : " + optout);
        return optout;
    }

    public static String getAdvertisingId(AdvertisingIdClient.Info adInfo) {
        String advertisingId = adInfo.getId();
        YJAdSdkLog.debug("Advertising ID is : " + advertisingId);
        return advertisingId;
    }

    /**
     * ANDROID_ID を取得します。
     *
     * @param context アプリケーションコンテクスト
     * @return ANDROID_ID
     * エミュレータ等の要因で ANDROID_ID を取得できなかった場合、ダミーの値を返します。
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // When the setting reads null, a fixed fallback value is substituted, so the returned ID
        // is never null.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Emulator から取得すると ANDROID_ID は Null が返ってくるので
        // ダミーの ANDROID_ID を設定する。
        if (androidId == null) {
            YJAdSdkLog.warn("Use Dummy ANDROID_ID when executing on emulator");
            androidId = "9774d56d682e549c";
        }
        YJAdSdkLog.debug("ANDROID_ID is : " + androidId);
        return androidId;
    }
}
