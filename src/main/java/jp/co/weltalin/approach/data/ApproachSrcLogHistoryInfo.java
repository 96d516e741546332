/*
 * Builds a source-history log record: the to argument goes under ap_hdlid, direction goes under
 * ap_to, and ap_hdir is set to "0".
 */
package jp.co.weltalin.approach.data;

public class ApproachSrcLogHistoryInfo extends ApproachLogInfo {
    public static final String SRC_HIST_TYPE = String.valueOf(AP_TYPES.SRC_HIST.ordinal());

    public ApproachSrcLogHistoryInfo(String destParam, String sourceId, String to, String direction) {
        this.put(KEY_AP_VER, AP_VER);
        this.put(KEY_AP_TYPE, SRC_HIST_TYPE);
        this.put(KEY_AP_DLID, destParam);
        this.put(KEY_AP_ID, sourceId);
        this.put(KEY_AP_TO, direction);
        this.put(KEY_AP_HDIR, "0");
        this.put(KEY_AP_HDLID, to);
    }
}
