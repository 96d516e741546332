/*
 * Holds one deeplink mapping entry parsed from JSON, its table of web-regex query patterns, and
 * optionally the concrete deeplink Uri it was bound to. The JSON constructor reads each field
 * under its KEY_ name. The Uri constructor copies an existing entry and attaches a link. equals
 * and hashCode use every field, including the Uri, so a bound copy differs from its source.
 */
package jp.co.weltalin.approach.data;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeeplinkMapData {
    public static final String KEY_MAP_ID = "map_id";
    public static final String KEY_DOMAIN = "domain";
    public static final String KEY_IDENTIFIER = "identifier";
    public static final String KEY_STORE_URL = "store_url";
    public static final String KEY_WEB_REGEX = "web_regex";
    public static final String KEY_WEB_REGEX_QUERY = "web_regex_query";
    public static final String KEY_APP_REGEX = "app_regex";
    public static final String KEY_ACTION = "action";
    public static final String KEY_CLIENT_ID = "client_id";
    public static final String KEY_ICON_URL = "icon_url";
    public static final String KEY_LAUNCH = "launch";
    public static final String KEY_NAME = "name";
    public static final String KEY_TAG = "tag";
    public static final String KEY_PRIORITY = "priority";
    public String mapId;
    public String domain;
    public String identifier;
    /**
     * Null for entries parsed from JSON; only the Uri constructor sets it.
     */
    public Uri deeplink = null;
    public String storeUrl;
    public String webRegex;
    /**
     * Maps a query parameter key to its pattern. It is null after the no-arg constructor and
     * non-null after either of the other two.
     */
    public HashMap<String, String> webRegexQuery;
    public String appRegex;
    public String action;
    public String clientId;
    public String iconUrl;
    public String launch;
    public String name;
    public String tag;
    public int priority;

    /**
     * Leaves every object field null and priority at 0; passing such an instance to the Uri
     * constructor throws NullPointerException, because new HashMap<>(null) does.
     */
    public DeeplinkMapData() {}

    public DeeplinkMapData(@NonNull JSONObject json) {
        try {
            // optString with a null fallback gives null for a missing key, so absent fields stay
            // null rather than becoming empty strings.
            this.mapId = json.optString(KEY_MAP_ID, null);
            this.domain = json.optString(KEY_DOMAIN, null);
            this.identifier = json.optString(KEY_IDENTIFIER, null);
            this.storeUrl = json.optString(KEY_STORE_URL, null);
            this.webRegex = json.optString(KEY_WEB_REGEX, null);
            // An absent or non-array value gives an empty table; an element that is not an object
            // or lacks key or pattern throws JSONException, the only checked exception in this
            // block.
            this.webRegexQuery = new WebRegexQuery(json.optJSONArray(KEY_WEB_REGEX_QUERY));
            this.appRegex = json.optString(KEY_APP_REGEX, null);
            this.action = json.optString(KEY_ACTION, null);
            this.clientId = json.optString(KEY_CLIENT_ID, null);
            this.iconUrl = json.optString(KEY_ICON_URL, null);
            this.launch = json.optString(KEY_LAUNCH, null);
            this.name = json.optString(KEY_NAME, null);
            this.tag = json.optString(KEY_TAG, null);
            // A priority that is missing or not numeric defaults to 0.
            this.priority = json.optInt(KEY_PRIORITY, 0);
        } catch (JSONException e) {
            // Wraps the parse failure so callers get an unchecked exception with the cause kept.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Copies every field of mapData and binds the given Uri; the query table is copied into a new
     * plain HashMap, so later changes to either table leave the other unchanged.
     */
    public DeeplinkMapData(@NonNull Uri deeplink, @NonNull DeeplinkMapData mapData) {
        this.deeplink = deeplink;
        this.mapId = mapData.getMapId();
        this.domain = mapData.getDomain();
        this.identifier = mapData.getIdentifier();
        this.storeUrl = mapData.getStoreUrl();
        this.webRegex = mapData.getWebRegex();
        // The copy is a plain HashMap rather than a WebRegexQuery; map equality compares entries
        // only, so equals still matches it to the source table.
        this.webRegexQuery = new HashMap<>(mapData.getWebRegexQuery());
        this.appRegex = mapData.getAppRegex();
        this.action = mapData.getAction();
        this.clientId = mapData.getClientId();
        this.iconUrl = mapData.getIconUrl();
        this.launch = mapData.getLaunch();
        this.name = mapData.getName();
        this.tag = mapData.getTag();
        this.priority = mapData.getPriority();
    }

    public static DeeplinkMapData createUsingJsonString(String jsonString) {
        JSONObject json;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            // The original JSONException is not attached, so only this message reaches the caller.
            throw new IllegalArgumentException("json string was broken.");
        }
        return new DeeplinkMapData(json);
    }

    public String getMapId() {
        return this.mapId;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public Uri getDeeplink() {
        return this.deeplink;
    }

    public String getStoreUrl() {
        return this.storeUrl;
    }

    public String getWebRegex() {
        return this.webRegex;
    }

    public HashMap<String, String> getWebRegexQuery() {
        return this.webRegexQuery;
    }

    public String getAppRegex() {
        return this.appRegex;
    }

    public String getAction() {
        return this.action;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getLaunch() {
        return this.launch;
    }

    public String getName() {
        return this.name;
    }

    public String getTag() {
        return this.tag;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * An inner class, so each instance holds a reference to its enclosing DeeplinkMapData. Each
     * array element must be an object with key and pattern; when two elements share a key, the
     * later pattern wins.
     */
    public class WebRegexQuery extends HashMap<String, String> {
        public static final String KEY_KEY = "key";
        public static final String KEY_PATTERN = "pattern";

        public WebRegexQuery(JSONArray jsonArray) throws JSONException {
            if (jsonArray == null) return;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jso = jsonArray.getJSONObject(i);
                this.put(jso.getString(KEY_KEY), jso.getString(KEY_PATTERN));
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals a DeeplinkMapData.
        if (o == null || getClass() != o.getClass()) return false;

        DeeplinkMapData that = (DeeplinkMapData) o;

        if (priority != that.priority) return false;
        // a null field equals only a null field
        if (!Objects.equals(mapId, that.mapId)) return false;
        if (!Objects.equals(domain, that.domain)) return false;
        if (!Objects.equals(identifier, that.identifier)) return false;
        if (!Objects.equals(deeplink, that.deeplink)) return false;
        if (!Objects.equals(storeUrl, that.storeUrl)) return false;
        if (!Objects.equals(webRegex, that.webRegex)) return false;
        // The tables are compared entry by entry whatever their concrete class, so a WebRegexQuery
        // and a plain HashMap with the same pairs are equal here.
        if (!Objects.equals(webRegexQuery, that.webRegexQuery)) return false;
        if (!Objects.equals(appRegex, that.appRegex)) return false;
        if (!Objects.equals(action, that.action)) return false;
        if (!Objects.equals(clientId, that.clientId)) return false;
        if (!Objects.equals(iconUrl, that.iconUrl)) return false;
        if (!Objects.equals(launch, that.launch)) return false;
        if (!Objects.equals(name, that.name)) return false;
        return Objects.equals(tag, that.tag);

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, counts each null as 0, folds them with the
        // multiply-by-31 scheme and adds priority last; for example, all fields null with priority
        // 5 gives 5.
        int result = mapId != null ? mapId.hashCode() : 0;
        result = 31 * result + (domain != null ? domain.hashCode() : 0);
        result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
        result = 31 * result + (deeplink != null ? deeplink.hashCode() : 0);
        result = 31 * result + (storeUrl != null ? storeUrl.hashCode() : 0);
        result = 31 * result + (webRegex != null ? webRegex.hashCode() : 0);
        result = 31 * result + (webRegexQuery != null ? webRegexQuery.hashCode() : 0);
        result = 31 * result + (appRegex != null ? appRegex.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (clientId != null ? clientId.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (launch != null ? launch.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + priority;
        return result;
    }
}
