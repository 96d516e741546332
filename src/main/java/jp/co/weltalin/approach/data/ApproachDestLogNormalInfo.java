/*
 * Builds a destination log record from the given values, storing each argument under its own key
 * and the login flag as an enum ordinal.
 */
package jp.co.weltalin.approach.data;

public class ApproachDestLogNormalInfo extends ApproachLogInfo {
    public static final String DEST_TYPE = String.valueOf(AP_TYPES.DEST.ordinal());

    public ApproachDestLogNormalInfo(
        String destParam,
        boolean isLogin,
        String dealId,
        String destResId,
        String destResTs,
        String destOrderId,
        String orderTs
    ) {
        this.put(KEY_AP_VER, AP_VER);
        this.put(KEY_AP_TYPE, DEST_TYPE);
        this.put(KEY_AP_DLID, destParam);
        // true stores "1" (ENABLE's ordinal) and false stores "0"; null string arguments stay null
        // until normalize(), which turns a null dealId into "0" and drops the others.
        this.put(KEY_AP_LOGIN, String.valueOf((isLogin ? AP_LOGIN.ENABLE : AP_LOGIN.DISABLE).ordinal()));
        this.put(KEY_AP_DFRD, dealId);
        this.put(KEY_AP_DLIDI, destResId);
        this.put(KEY_AP_TSI, destResTs);
        this.put(KEY_AP_DLIDO, destOrderId);
        this.put(KEY_AP_TSO, orderTs);
    }
}
