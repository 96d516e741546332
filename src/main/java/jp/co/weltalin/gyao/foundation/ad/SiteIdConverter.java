/*
 * Looks up a site id for a CP id in a fixed table and returns the empty string for any id not in
 * it, including null.
 */
package jp.co.weltalin.gyao.foundation.ad;

import java.util.Map;

import jp.co.weltalin.gyao.foundation.MapUtil;

public class SiteIdConverter {
    private static final Map<String, String> cpIdToSiteIdMap =
            MapUtil.create(new String[]{
                "11137", "TWx0Oo5qPyW1_PISLjW11B3pDR1Qw88lEF19_dt1nMdMtPZ7YUNbVg==",
                "11138", "1002"});

    public static String siteIdFromCpId(String cpId) {
        // Linear scan over the entries. Because equals is called on the stored key, a null cpId
        // matches nothing and falls through to "".
        for (Map.Entry<String, String> e : cpIdToSiteIdMap.entrySet()) {
            if (e.getKey().equals(cpId)) {
                return e.getValue();
            }
        }
        return "";
    }
}
