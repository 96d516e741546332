/*
 * Static helpers that read app, device and network details and validate parameter keys and values.
 * Most lookups go through Config.getInstance().context, and only getActiveNetworkType checks that
 * context for null, so callers should set it first. The others take a Context argument. Lookups
 * fall back to "" (or "NA" for the network type) when a service, package or value is missing. Each
 * validator logs a message through AnalyticsUtils.log when it rejects its input and returns false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class DeviceInfoUtils {

    /**
     * Exact-match names rejected by isValidPageParamKey.
     */
    public static final String[] reservedParamNames = {"ltarget", "_cl_index", "viewtime", "scrnpos", "aid", "appv", "dpr"};

    /**
     * Catches only NameNotFoundException, logging a warning and the exception. Because rc is
     * overwritten with pi.versionName, the result is null when the package declares no
     * versionName.
     */
    public static String getAppVersionName() {
        String rc = "";

        try {
            PackageManager pm = Config.getInstance().context.getPackageManager();
            if (pm == null) {
                return rc;
            }

            PackageInfo pi = pm.getPackageInfo(Config.getInstance().context.getPackageName(), 0);
            if (pi == null) {
                return rc;
            }

            rc = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AnalyticsUtils.warn("パッケージビルドバージョン取得に失敗しました");
            AnalyticsUtils.logException("CustomLogULTUtil.getAppVersion", e);
        }

        return rc;
    }

    /**
     * PackageManager resolves the label resource or the literal label and falls back to the
     * package name when there is none.
     */
    public static String getAppLabel(final Context context) {
        final PackageManager pm = context.getPackageManager();
        final ApplicationInfo appInfo = context.getApplicationInfo();
        final CharSequence label = pm.getApplicationLabel(appInfo);
        return label.toString();
    }

    /**
     * isISOControl covers U+0000–U+001F and U+007F–U+009F, so tab and newline count; an empty
     * string yields false. A null argument throws, so callers check for null first.
     */
    public static boolean hasControlCharacters(final String string) {
        final char[] strChars = string.toCharArray();
        for (char strChar : strChars) {
            if (Character.isISOControl(strChar)) {
                return true;
            }
        }
        return false;
    }

    /* ----------------------------------------------------------------
    // DeviceInfo 関連
     -----------------------------------------------------------------*/

    public static String getActiveNetworkType() {
        String rc = "NA";
        Context ctx = Config.getInstance().context;

        if (ctx == null) {
            return rc;
        }

        PackageManager filter = Config.getInstance().context.getPackageManager();
        if (filter == null) {
            return rc;
        }

        // -1 is PackageManager.PERMISSION_DENIED; checking first avoids the SecurityException that
        // getActiveNetworkInfo throws without this permission.
        if (-1 == filter.checkPermission("android.permission.ACCESS_NETWORK_STATE", Config.getInstance().context.getPackageName())) {
            AnalyticsUtils.error("ACCESS_NETWORK_STATE が許可されていません");
            return rc;
        }

        ConnectivityManager cm = (ConnectivityManager)Config.getInstance().context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return rc;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();
        if (null == info) {
            return rc;
        }

        // A network that is present but not connected, or one with an empty type name, also yields
        // "NA"; otherwise the result is a name such as "WIFI" or "MOBILE".
        if (!info.isConnected() || info.getTypeName().equals("")) {
            return rc;
        }

        return info.getTypeName();
    }

    /**
     * Converts the integer versionCode to a string, e.g. 42 becomes "42"; a failed lookup is
     * logged and "" is returned.
     */
    public static String getAppVersionCode(Context context) {
        String appVersion = "";
        try {
            final PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersion = Integer.toString(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            AnalyticsUtils.logException("CustomLogULTUtil.getAppVersionCode", e);
        }

        return appVersion;
    }

    // ULT キーのチェック
    public static boolean isValidParamKey(final String key) {
        String errMsg = "";
        boolean result = false;
        if (key == null || key.equals("")) {
            errMsg = "ULTキーとしてnullまたは空文字は設定できません。";
        } else if (key.equals("_cl_index") || key.equals("_cl_link") || key.equals("_cl_position")
                || key.equals("_cl_psid") || key.equals("_ts") || key.equals("_ms") || key.equals("_cl_module")) {
            result = true;
        } else if (key.startsWith("_") && !key.equals("_err_mtd") && !key.equals("_err_st")) {
            errMsg = "ULTキーとしてアンダーバー「_」で始まる文字列（" + key + "）は設定できません。";
        } else if (key.length() > 8) {
            errMsg = "ULTキーとして8文字より大きい文字列（" + key + "）は設定できません。";
        } else if (hasControlCharacters(key)) {
            errMsg = "ULTキーとして制御文字（" + key + "）は設定できません。";
        } else {
            result = true;
        }

        if (!result) {
            AnalyticsUtils.log(1, 4, errMsg);
        }
        return result;
    }

    // ULT 変数(コンテキスト情報)のチェック
    public static boolean isValidVariableKey(final String key) {
        String errMsg = "";
        boolean result = false;
        if (key == null || key.equals("")) {
            errMsg = "ULTキーとしてnullまたは空文字は設定できません。";
        } else if (key.startsWith("_") && !key.equals("_cl_index") && !key.equals("_cl_position")
                && !key.equals("_err_mtd") && !key.equals("_err_st")) {
            errMsg = "ULTキーとしてアンダーバー「_」で始まる文字列（" + key + "）は設定できません。";
        } else if (key.length() > 8 && !key.equals("_cl_index") && !key.equals("_cl_position")) {
            errMsg = "ULTキーとして8文字より大きい文字列（" + key + "）は設定できません。";
        } else if (hasControlCharacters(key)) {
            errMsg = "ULTキーとして制御文字（" + key + "）は設定できません。";
        } else {
            result = true;
        }

        if (!result) {
            AnalyticsUtils.log(1, 4, errMsg);
        }
        return result;
    }

    // ULT 変数の値のチェック
    public static boolean isValidVariableValue(final String value) {
        String errMsg = "";
        boolean result = false;

        if (value == null || value.equals("")) {
            errMsg = "ULTバリューとしてnullまたは空文字は設定できません。";
        } else if (value.length() > 300) {
            errMsg = "ULTバリューとして300文字より大きい文字列（" + value + "）は設定できません。";
        } else if (hasControlCharacters(value)) {
            errMsg = "ULTバリューとして制御文字（" + value + "）は設定できません。";
        } else {
            result = true;
        }

        if (!result) {
            AnalyticsUtils.log(1, 4, errMsg);
        }
        return result;
    }

    /**
     * The SIM operator string is the 3-digit MCC followed by a 2- or 3-digit MNC, so fewer than 5
     * characters is treated as absent; "12345" yields "123".
     */
    public static String getSimMcc() {
        TelephonyManager tm = (TelephonyManager)Config.getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }

        String data = tm.getSimOperator();
        if (data == null || data.equals("") || data.length() < 5) {
            return "";
        }

        return data.substring(0, 3);
    }

    /**
     * substring(3) keeps the whole remainder, so both MNC lengths work: "12345" gives "45" and
     * "123456" gives "456".
     */
    public static String getSimMnc() {
        TelephonyManager tm = (TelephonyManager)Config.getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }

        String data = tm.getSimOperator();
        if (data == null || data.equals("") || data.length() < 5) {
            return "";
        }

        return data.substring(3);
    }

    /**
     * PHONE_TYPE_NONE and any unlisted type map to "UNKNOWN".
     */
    public static String getPhoneTypeName() {
        TelephonyManager tm = (TelephonyManager)Config.getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }

        int type = tm.getPhoneType();

        if (type == TelephonyManager.PHONE_TYPE_CDMA) {
            return "CDMA";
        } else if (type == TelephonyManager.PHONE_TYPE_GSM) {
            return "GSM";
        } else if (type == TelephonyManager.PHONE_TYPE_SIP) {
            return "SIP";
        } else  {
            return "UNKNOWN";
        }
    }

    // スクリーンの大きさを取得する
    public static String getScreenResolution() {
        WindowManager wm = (WindowManager)Config.getInstance().context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return "";
        }

        Display disp = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        disp.getMetrics(metrics);

        StringBuilder sb = new StringBuilder();

        if (Config.getInstance().getScreenOrientation().equals("0")) {
            sb.append(Integer.toString(metrics.widthPixels));
            sb.append('x');
            sb.append(Integer.toString(metrics.heightPixels));
        } else {
            sb.append(Integer.toString(metrics.heightPixels));
            sb.append('x');
            sb.append(Integer.toString(metrics.widthPixels));
        }

        return sb.toString();
    }

    /**
     * Rejects null or empty keys, keys starting with "A_" (case-sensitive, so "a_x" passes) and
     * exact matches in reservedParamNames. Unlike the other key validators, it checks neither
     * length nor control characters.
     */
    public static boolean isValidPageParamKey(final String key) {
        String errMsg = "";
        boolean result = false;

        if (key == null || key.equals("")) {
            errMsg = "ULTのページパラメータキーとしてnullまたは空文字は設定できません。";
        } else if (key.startsWith("A_")) {
            errMsg = "ULTのページパラメータキーとして「A_」で始まる文字列（" + key + "）は予約語に含まれるため、設定できません。";
        } else {
            // Stays true only if no reserved name matched.
            boolean flag = true;
            for (String name : reservedParamNames) {
                if (key.equals(name)) {
                    errMsg = "ULTのページパラメータキーとして " + key + " は予約語に含まれるため、設定できません。";
                    flag = false;
                    break;
                }
            }
            if (flag) {
                result = true;
            }
        }

        if (!result) {
            AnalyticsUtils.log(1, 4, errMsg);
        }

        return result;
    }

    /**
     * GooglePlayバージョンを取得する
     *
     * @return String GooglePlayバージョン
     */
    public static String getGooglePlayVersion() {
        String rc = "";

        try {
            PackageManager pm = Config.getInstance().context.getPackageManager();
            if (pm == null) {
                return rc;
            }

            ApplicationInfo pkginfo = pm.getApplicationInfo("com.android.vending", 0);
            if (pkginfo == null || !pkginfo.packageName.equals("com.android.vending")) {
                return rc;
            }

            PackageInfo pi = pm.getPackageInfo("com.android.vending", 0);
            if (pi == null) {
                return rc;
            }

            rc = pi.versionName;
        } catch (PackageManager.NameNotFoundException nfe) {
            AnalyticsUtils.warn("GooglePlayのバージョン取得失敗");
        } catch (Exception ex) {
            AnalyticsUtils.warn("GooglePlayのバージョン取得失敗");
            AnalyticsUtils.logException("CustomLogULTUtil.getGooglePlayVersion", ex);
        }

        return rc;
    }
}
