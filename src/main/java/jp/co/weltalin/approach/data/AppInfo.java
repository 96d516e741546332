/*
 * Wraps one matched-app JSON object and exposes its fields through getters that each read a single
 * key. A key that is missing or of the wrong type is logged and turned into null rather than an
 * exception, so callers must handle null from every getter.
 */
package jp.co.weltalin.approach.data;

import jp.co.weltalin.approach.ApproachLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Since this class is itself a JSONObject, any other key in the server's entry can still be read
 * through the inherited get methods.
 */
public class AppInfo extends JSONObject {

    private static final String TAG = "ApproachHistory";

    /**
     * Throws JSONException if the text is not a JSON object. BaseMapDataAccessor passes in each
     * results element, serialized again.
     */
    public AppInfo(String appJson) throws JSONException {
        super(appJson);
    }

    /**
     * BaseMapDataAccessor.getAppUrl uses this value as the URL of the main match.
     */
    public String getDeepLink() {
        try {
            return this.getString("deeplink");
        } catch (JSONException e) {
            ApproachLogger.e(TAG, "Error parsing JSON!");
        }
        return null;
    }

    public String getName() {
        try {
            return this.getString("name");
        } catch (JSONException e) {
            ApproachLogger.e(TAG, "Error parsing JSON!");
        }
        return null;
    }

    public String getIdentifier() {
        try {
            return this.getString("identifier");
        } catch (JSONException e) {
            ApproachLogger.e(TAG, "Error parsing JSON!");
        }
        return null;
    }

    public String getLaunch() {
        try {
            return this.getString("launch");
        } catch (JSONException e) {
            ApproachLogger.e(TAG, "Error parsing JSON!");
        }
        return null;
    }

    public String getIconUrl() {
        try {
            return this.getString("icon_url");
        } catch (JSONException e) {
            ApproachLogger.e(TAG, "Error parsing JSON!");
        }
        return null;
    }

    public String getStoreUrl() {
        try {
            return this.getString("store_url");
        } catch (JSONException e) {
            ApproachLogger.e(TAG, "Error parsing JSON!");
        }
        return null;
    }

    public String getTag() {
        try {
            return this.getString("tag");
        } catch (JSONException e) {
            ApproachLogger.e(TAG, "Error parsing JSON!");
        }
        return null;
    }

    public String getAction() {
        try {
            return this.getString("action");
        } catch (JSONException e) {
            ApproachLogger.e(TAG, "Error parsing JSON!");
        }
        return null;
    }

    /**
     * Returns Integer rather than int so that a missing or non-numeric priority can be reported as
     * null.
     */
    public Integer getPriority() {
        try {
            return this.getInt("priority");
        } catch (JSONException e) {
            ApproachLogger.e(TAG, "Error parsing JSON!");
        }
        return null;
    }

    public String getClientId() {
        try {
            return this.getString("client_id");
        } catch (JSONException e) {
            ApproachLogger.e(TAG, "Error parsing JSON!");
        }
        return null;
    }

    public String getMapId() {
        try {
            return this.getString("map_id");
        } catch (JSONException e) {
            ApproachLogger.e(TAG, "Error parsing JSON!");
        }
        return null;
    }

}
