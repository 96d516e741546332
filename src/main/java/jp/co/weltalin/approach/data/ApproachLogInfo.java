/*
 * Shared string-map base for the log records: key names, the record version, type codes taken from
 * enum ordinals, and normalize(), which returns a filtered plain-map copy. Subclasses fill entries
 * in their constructors, and callers then call normalize() to get the result.
 */
package jp.co.weltalin.approach.data;

import java.util.HashMap;
import java.util.Map;

public class ApproachLogInfo extends HashMap<String, String> {
    public enum AP_LOGIN { DISABLE, ENABLE }
    /**
     * Type codes are ordinals (SRC "0" through DEST_HIST "4"), so reordering these constants
     * changes the stored ap_type values.
     */
    public enum AP_TYPES { SRC, DEST, CUSTOM, SRC_HIST, DEST_HIST }

    public static final String KEY_AP_VER = "ap_ver";
    public static final String KEY_AP_TYPE = "ap_type";
    public static final String KEY_AP_EVENT = "ap_event";
    public static final String KEY_AP_MAP = "ap_map";
    public static final String KEY_AP_PRICE = "ap_price";
    public static final String KEY_AP_OPT = "ap_opt";
    public static final String KEY_AP_CODE = "ap_code";
    public static final String KEY_AP_REF = "ap_ref";
    public static final String KEY_AP_EXT = "ap_ext";
    public static final String KEY_AP_DFRD = "ap_dfrd";
    public static final String KEY_AP_DLIDI = "ap_dlidi";
    public static final String KEY_AP_DLIDO = "ap_dlido";
    public static final String KEY_AP_DLID = "ap_dlid";
    public static final String KEY_AP_HDLID = "ap_hdlid";
    public static final String KEY_AP_HDIR = "ap_hdir";
    public static final String KEY_AP_ID = "ap_id";
    public static final String KEY_AP_LOGIN = "ap_login";
    public static final String KEY_AP_TO = "ap_to";
    public static final String KEY_AP_TS = "ap_ts";
    public static final String KEY_AP_TSI = "ap_tsi";
    public static final String KEY_AP_TSO = "ap_tso";

    public static final String AP_VER = "2";

    /**
     * normalize() drops keys longer than this; each KEY_ constant here fits, the longest being 8
     * characters, such as "ap_dlido" or "ap_login".
     */
    public static final int KEY_MAX_LENGTH = 8;

    public HashMap<String, String> normalize() {
        HashMap<String, String> ret = new HashMap<>();
        for (Map.Entry<String, String> entry : this.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            if (key != null && key.length() <= ApproachLogInfo.KEY_MAX_LENGTH) {
                // Null or empty values are dropped, except ap_dfrd and ap_login, which become "0";
                // for example {ap_login: null, ap_opt: ""} normalizes to {ap_login: "0"}.
                if (val == null || val.length() == 0) {
                    if (key.equals(ApproachLogInfo.KEY_AP_DFRD) || key.equals(ApproachLogInfo.KEY_AP_LOGIN)) {
                        val = "0";
                    } else {
                        continue;
                    }
                }
                ret.put(key, val);
            }
        }
        return ret;
    }
}
