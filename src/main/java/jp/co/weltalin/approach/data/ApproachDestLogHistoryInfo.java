/*
 * Builds a destination-history log record holding version, type and the given dlid value, and sets
 * no other keys.
 */
package jp.co.weltalin.approach.data;

public class ApproachDestLogHistoryInfo extends ApproachLogInfo {
    public static final String DEST_HIST_TYPE = String.valueOf(AP_TYPES.DEST_HIST.ordinal());

    public ApproachDestLogHistoryInfo(String destParam) {
        this.put(KEY_AP_VER, AP_VER);
        this.put(KEY_AP_TYPE, DEST_HIST_TYPE);
        this.put(KEY_AP_DLID, destParam);
    }
}
