package jp.co.weltalin.android.ads.sharedlib.aag;

import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.weltalin.android.ads.sharedlib.util.ErrorValue;
import jp.co.weltalin.android.ads.sharedlib.util.JSONUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AagResponseParser class
 */
public final class AagResponseParser {
    /**
     * Get value of specified key from JSONObject for AAG Response.
     *
     * @param response JSONObject
     * @param key Specify the key name of obtaining value
     * @return value (If get value failed, return -1)
     */
    public static int getResponseInt(final JSONObject response, final String key) {
        // Any JSONException becomes -1. Callers treat -1 as "absent", so a stored value of -1
        // looks the same as a missing key.
        try {
            return JSONUtil.getInt(response, key);
        } catch (JSONException e) {
            YJAdSdkLog.warn("Failed to Parse for AAG Response : " + key);
            YJAdSdkLog.warn(e.toString());
            return ErrorValue.INT;
        }
    }

    /**
     * Get value of specified key from JSONObject for AAG Response.
     *
     * @param response JSONObject
     * @param key Specify the key name of obtaining value
     * @return value (If get value failed, return null)
     */
    public static String getResponseString(final JSONObject response, final String key) {
        // A null return means the key was missing or unreadable. Callers then keep the existing
        // value in result.
        try {
            return JSONUtil.getString(response, key);
        } catch (JSONException e) {
            YJAdSdkLog.warn("Failed to Parse for AAG Response : " + key);
            YJAdSdkLog.warn(e.toString());
            return null;
        }
    }

    /**
     * Set parsing result value to AagResponseData object.
     * The parsing result value is get from client HTTP response string by AagResponseParser.
     *
     * @param result AagResponseData object to set parsing result
     * @param response HTTP response string
     * @return AagResponseData object (If result is null, return null)
     * @exception JSONException JSON parsing error
     */
    public static AagResponseData parse(final AagResponseData result, final String response) throws JSONException {
        // With a null result nothing is parsed, and the caller gets null back.
        if (result == null) {
            return null;
        }

        // If response string is null or empty, do nothing. 
        // MEMO: result has default value.
        if (TextUtils.isEmpty(response)) {
            return result;
        }

        // Malformed JSON throws out of parse here. Only per-key lookups below are caught and
        // logged.
        JSONObject object = new JSONObject(response);

        // Each key only overwrites result when present. Missing keys leave whatever result already
        // held, whether constructor defaults or values from an earlier parse.
        String adunitId = getResponseString(object, "adunit_id");
        if (adunitId != null) {
            result.setAdUnitId(adunitId);
        }

        String adType = getResponseString(object, "adtype");
        if (adType != null) {
            result.setAdType(adType);
        }

        int responseCode = getResponseInt(object, "response_code");
        if (responseCode != ErrorValue.INT) {
            result.setResponseCode(responseCode);
        }

        String message = getResponseString(object, "message");
        if (message != null) {
            result.setMessage(message);
        }

        String requestId = getResponseString(object, "request_id");
        if (requestId != null) {
            result.setRequestId(requestId);
        }

        // The ads payload is kept as a raw JSON string. The response ad count is stored separately
        // from "ad_num", and nothing checks one against the other.
        String adJsonString = getResponseString(object, "ads");
        if (adJsonString != null) {
            result.setAdJsonString(adJsonString);
        }

        int adNum = getResponseInt(object, "ad_num");
        if (adNum != ErrorValue.INT) {
            result.setAdNum(adNum);
        }

        String status = getResponseString(object, "status");
        if (status != null) {
            result.setStatus(status);
        }

        // Unlike the fields above, an empty omsdk_js is ignored instead of replacing the default.
        // latency_log_url below follows the same rule.
        String omsdkJs = getResponseString(object, "omsdk_js");
        if (!TextUtils.isEmpty(omsdkJs)) {
            result.setOmsdkJs(omsdkJs);
        }

        // Set MimpsList
        JSONArray mimpsJSONArray = null;
        try {
            mimpsJSONArray = JSONUtil.getJSONArray(object, "mimps");
        } catch (JSONException e) {
            YJAdSdkLog.warn("Failed to Parse for AAG Response : mimps");
            YJAdSdkLog.warn(e.toString());
        }

        // A missing, unreadable or empty array leaves the existing list in result untouched.
        if (mimpsJSONArray != null && mimpsJSONArray.length() != 0) {
            ArrayList<String> mimpsList = new ArrayList<String>();
            for (int i = 0; i < mimpsJSONArray.length(); i++) {
                String mimps = null;
                try {
                    mimps = JSONUtil.getStringFromJsonArray(mimpsJSONArray, i);
                } catch (JSONException e) {
                    YJAdSdkLog.warn("Failed to Parse for AAG Response : mimps"
                            + "since try to getStringFromJsonArray() at:" + i);
                    YJAdSdkLog.warn(e.toString());
                }
                // Entries that fail to read are skipped. Three entries with one failure give a
                // list of two, so indexes need not match the array.
                if (mimps != null) {
                    mimpsList.add(mimps);
                }
            }
            result.setMimpsList(mimpsList);
        }

        // Set latency log url
        String latencyLogUrl = getResponseString(object, "latency_log_url");
        if (!TextUtils.isEmpty(latencyLogUrl)) {
            result.setLatencyLogUrl(latencyLogUrl);
        }

        return result;
    }
}
