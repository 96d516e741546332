/*
 * Builds a custom-type log record from caller-supplied entries plus fixed version, type and id
 * keys.
 */
package jp.co.weltalin.approach.data;

import java.util.HashMap;

public class ApproachCustomLogInfo extends ApproachLogInfo {
    public static final String CUSTOM_TYPE = String.valueOf(ApproachLogInfo.AP_TYPES.CUSTOM.ordinal());

    public ApproachCustomLogInfo(HashMap<String, String> info, String apId) {
        // This runs first, so the three puts below replace any same keys that info carries.
        this.putAll(info);
        this.put(ApproachLogInfo.KEY_AP_VER, ApproachLogInfo.AP_VER);
        this.put(ApproachLogInfo.KEY_AP_TYPE, CUSTOM_TYPE);
        this.put(ApproachLogInfo.KEY_AP_ID, apId);
    }
}
