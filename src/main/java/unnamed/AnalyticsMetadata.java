/*
 * Builds a map of analytics parameters describing the logger, device, app, screen and network
 * state. The static fields userAuiEnabled, analyticsUserId and ebcAppId are read on each call, so
 * values assigned before getCommonParams runs appear in its result. Entries that need no Context
 * are added first. A null context returns the map with only those nine entries; otherwise app,
 * screen and network entries follow. getAppVersion supplies the "av" entry and can also be called
 * on its own.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AnalyticsMetadata {
    /**
     * Read once when the class loads; every map built afterwards carries the same model string.
     */
    @NonNull
    public static final String mdi = Build.MODEL;

    /**
     * The SDK level as a decimal string, so an API 30 device yields "30".
     */
    @NonNull
    public static final String al = Integer.toString(Build.VERSION.SDK_INT);

    /**
     * Defaults to false until a caller sets it; copied into "uaui" on every call.
     */
    public static boolean userAuiEnabled;
    public static String analyticsUserId;
    /**
     * Stays null until assigned, so "mti" is present but maps to null; HashMap accepts null
     * values.
     */
    public static String ebcAppId = null;

    /**
     * Returns a new HashMap on each call, so a caller can change it without affecting later calls.
     * With a non-null context, "ai", "an", "av", "sw", "sh", "do" and "io" are always present,
     * while "ct" and "mnt" are added only when a value was found.
     */
    @NonNull
    public static Map<String, Object> getCommonParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        // Android logger name
        params.put("lsn", "YASYahooAnalyticsLogger-Android");
        // Analytics SDK version
        params.put("lsv", "2.3.0");
        // Mobile device model
        params.put("mdi", mdi);
        // Device size
        params.put("ds", "app");
        // Android OS (API) version
        params.put("al", al);
        // User Language
        String uls = Locale.getDefault().getLanguage();
        // isEmpty also covers null, so "ul" is never null.
        if (TextUtils.isEmpty(uls)) {
            uls = "";
        }
        params.put("ul", uls);
        // Analytics User ID enabled
        params.put("uaui", userAuiEnabled);
        // Analytics User ID
        params.put("aui", analyticsUserId);
        params.put("mti", ebcAppId);

        // Everything below reads from the context; returning here keeps the nine context-free
        // entries usable without it.
        if (context == null) {
            return params;
        }

        // Application ID
        params.put("ai", context.getPackageName());

        // Application Name
        final ApplicationInfo info = context.getApplicationInfo();
        final int labelRes = info.labelRes;
        final CharSequence rawAppName = info.nonLocalizedLabel;
        String an = (rawAppName == null) ? "" : rawAppName.toString();
        // A non-zero labelRes means the label is a string resource, and its resolved text replaces
        // nonLocalizedLabel; a label written as a literal leaves labelRes at 0 and keeps the
        // literal.
        if (labelRes != 0) {
            an = context.getString(labelRes);
        }

        // Ensures "an" is never null even if the resource resolves to nothing.
        if (TextUtils.isEmpty(an)) {
            an = "";
        }
        params.put("an", an);

        // Main app version
        params.put("av", getAppVersion(context));

        // Screen width & height
        if (context.getResources().getDisplayMetrics() != null) {
            // Pixel counts stored as strings, e.g. 1080 becomes "1080"; the else branch stores ""
            // so both keys always exist.
            params.put("sw", String.valueOf(context.getResources().getDisplayMetrics().widthPixels));
            params.put("sh", String.valueOf(context.getResources().getDisplayMetrics().heightPixels));
        } else {
            // Skip it
            params.put("sw", "");
            params.put("sh", "");
        }

        // Device orientation
        String orientation = "";
        // Any value other than portrait or landscape, such as ORIENTATION_UNDEFINED, leaves "do"
        // as "".
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = "portrait";
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = "landscape";
                break;
        }
        params.put("do", orientation);

        // If network connection is available
        boolean io = false;
        // "io" stays false when the service or an active network is unavailable.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            final NetworkInfo info1 = cm.getActiveNetworkInfo();
            if (info1 != null) {
                io = info1.isConnected();
            }
        }
        params.put("io", io);

        // Network connection type
        String ct = null;
        // When there is no active network, ct stays null and "ct" is left out of the map rather
        // than set to "".
        final ConnectivityManager cm1 = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo;
        final Integer connectivityType = (cm1 != null && (activeInfo = cm1.getActiveNetworkInfo()) != null)
                ? activeInfo.getType()
                : null;
        if (connectivityType != null) {
            // Switching on an Integer unboxes it, so the null check above is needed to avoid a
            // NullPointerException.
            switch (connectivityType) {
                case ConnectivityManager.TYPE_MOBILE:
                    ct = "mobile";
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    ct = "wifi";
                    break;
                // Types such as Ethernet, Bluetooth or VPN fall here.
                default:
                    ct = "other";
            }
        }
        if (ct != null) {
            params.put("ct", ct);
        }

        // Mobile network type
        String mnt = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                // Only LTE maps to "4g"; NETWORK_TYPE_NR, NETWORK_TYPE_UNKNOWN and any other code
                // fall to "other". Because the catch also yields "other", "mnt" is present
                // whenever a TelephonyManager exists.
                switch (tm.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        mnt = "4g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        mnt = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        mnt = "2g";
                        break;
                    default:
                        mnt = "other";
                }
            } catch (SecurityException e) {
                // Network type not readable without permission
                mnt = "other";
            }
        }

        if (mnt != null) {
            params.put("mnt", mnt);
        }

        return params;
    }

    /**
     * Returns "" both when the package lookup fails and when the manifest sets no versionName, so
     * the result is never null.
     */
    @NonNull
    public static String getAppVersion(@NonNull Context context) {
        final PackageManager packageManager = context.getPackageManager();
        String appVersion = null;
        try {
            appVersion = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty version below
        }

        return TextUtils.isEmpty(appVersion) ? "" : appVersion;
    }
}
