/*
 * Builds a source log record from the given values, storing the login flag as the ENABLE or
 * DISABLE ordinal.
 */
package jp.co.weltalin.approach.data;

import java.util.Map;

public class ApproachSrcLogNormalInfo extends ApproachLogInfo {
    public static final String SRC_TYPE = String.valueOf(AP_TYPES.SRC.ordinal());

    public ApproachSrcLogNormalInfo(
        String destParam,
        String sourceId,
        String to,
        String apMap,
        boolean isLogin,
        String signature,
        String notAppInstall,
        Map<String, String> apExts
    ) {
        this.put(KEY_AP_VER, AP_VER);
        this.put(KEY_AP_TYPE, SRC_TYPE);
        this.put(KEY_AP_DLID, destParam);
        this.put(KEY_AP_LOGIN, String.valueOf((isLogin ? AP_LOGIN.ENABLE : AP_LOGIN.DISABLE).ordinal()));
        this.put(KEY_AP_ID, sourceId);
        this.put(KEY_AP_CODE, signature);
        this.put(KEY_AP_MAP, apMap);
        this.put(KEY_AP_OPT, notAppInstall);
        this.put(KEY_AP_TO, to);
        // Added last, so any apExts entry whose key matches a field above replaces it, including
        // ap_ver and ap_type; a null map makes putAll throw NullPointerException.
        this.putAll(apExts);
    }
}
