/*
 * Reads deep-link parameters from a delivery intent, using IntentUtil's JSON conversion, and turns
 * them into a history record: the identifier and dlid values, plus an optional target to return
 * to. The constructor fills every field. getHistoryBackIntent then turns historyBackTarget into a
 * VIEW intent, and clearHistoryBackIntentData edits the stored delivery intent in place by
 * dropping its "mdl" parameter. When the intent yields no JSON, the constructor returns before
 * assigning anything, so every field stays null and getHistoryBackIntent returns null.
 */
package jp.co.weltalin.approach;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import jp.co.weltalin.approach.util.IntentUtil;
import jp.co.weltalin.approach.util.URLUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproachHistory {

    public Context context = null;
    /**
     * This holds the caller's Intent object itself, so the edits made by
     * clearHistoryBackIntentData are seen by anyone else holding that Intent.
     */
    public Intent intent = null;
    
    
    // History info
    public String historyBackTarget = null;
    public String identifier = null;
    public String dlid = null;
    

    /**
     * Each key is read only if present, so a missing key keeps its default: history flag 0 and
     * empty strings for the rest. Every read runs before context is assigned, so after a
     * JSONException every field is null.
     */
    public ApproachHistory(@NonNull Context app_context, @NonNull Intent delivery_intent) {
        try {

            JSONObject deeplink_params = IntentUtil.intentToJSONObject(delivery_intent);

            if (deeplink_params == null) {
                return;
            }

            int history_flag = 0;
            String src = "";
            String done = "";
            String referer = "";
            String hidentifier = "";
            String dlid_str = "";

            if (deeplink_params.has("history")) {
                history_flag = deeplink_params.getInt("history");
            }
            if (deeplink_params.has("src")) {
                src = deeplink_params.getString("src");
            }
            if (deeplink_params.has("done")) {
                done = deeplink_params.getString("done");
            }
            if (deeplink_params.has("referer")) {
                referer = deeplink_params.getString("referer");
            }
            if (deeplink_params.has("identifier")) {
                hidentifier = deeplink_params.getString("identifier");
            }
            if (deeplink_params.has("dlid")) {
                dlid_str = deeplink_params.getString("dlid");
            }
            // Set default values or override pre-existing values.
            identifier = hidentifier;
            dlid = dlid_str;

            context = app_context;
            intent = delivery_intent;
            
            // Only a history flag of 0, which includes an absent key, selects a back target; any
            // other value leaves historyBackTarget null.
            if (history_flag == 0) {
                // done takes priority over referer. When done is non-empty, referer is never
                // considered, even if done names an installed package and so sets nothing; for
                // example, an installed done package with a valid referer URL leaves the target
                // null.
                if (!TextUtils.isEmpty(done)) {
                    if (!IntentUtil.isInstalledPackageName(context, done)) {
                        historyBackTarget = done;
                    }
                } else if (!TextUtils.isEmpty(referer) && URLUtil.isValidURLString(referer)) {
                    historyBackTarget = referer;
                }
            } else {
                TextUtils.isEmpty(src);
            }

        } catch (JSONException e) {
            // Clear members
            intent = null;
            historyBackTarget = null;
            identifier = null;
            dlid = null;
            ApproachLogger.e("ApproachHistory", "Error parsing JSON!", e);
            return;
        }
    }

    public Intent getHistoryBackIntent(@Nullable Map<String, String> custom_log) {
        // A null or empty target returns null, which covers a non-zero history flag, a failed
        // parse, and a done value that names an installed package.
        if (TextUtils.isEmpty(historyBackTarget)) {
            return null;
        }
        String target = historyBackTarget;
        boolean is_http = false;
        if (target != null) {
            String scheme = Uri.parse(target).getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                is_http = true;
            }
        }
        if (!is_http) {
            // Only non-web targets get extra query parameters; http and https URLs are launched as
            // stored. The referer derived from context is passed in two argument positions.
            target = URLUtil.addQueryStringToDeepLinkUrl(
                    Uri.parse(target), null, custom_log, null, IntentUtil.getReferer(context),
                    1, IntentUtil.getReferer(context));
        }
        Intent history_back_intent = new Intent();
        history_back_intent.setData(Uri.parse(target));
        history_back_intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK allows the intent to be started from a non-Activity context; CLEAR_TOP brings
        // an existing target activity forward by finishing the activities above it.
        history_back_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return history_back_intent;
    }

    public void clearHistoryBackIntentData() {
        if (intent != null) {
            Uri uri = intent.getData();
            // A URI-less intent has mdl removed from its extras instead of its query.
            if (uri == null) {
                intent.removeExtra("mdl");
                return;
            }
            String query = "";
            try {
                for (String key : uri.getQueryParameterNames()) {
                    if (!key.equals("mdl")) {
                        for (String value : uri.getQueryParameters(key)) {
                            if (!query.isEmpty()) {
                                query += "&";
                            }
                            query += Uri.encode(key) + "=" + Uri.encode(value);
                        }
                    }
                }
                // The five-part URI constructor keeps scheme, user info, host, port and path, and
                // drops the original query and fragment; a port of -1 means none. If mdl was the
                // only key, the result ends in a bare "?".
                URI new_uri = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(), uri.getPath(), null, null);
                intent.setData(Uri.parse(new_uri.toString() + "?" + query));
            } catch (URISyntaxException e) {
                // When the URI constructor rejects the parts, the intent data is left unchanged.
                Log.d("ApproachHistory", "Invalid uri: " + uri.toString(), e);
            }
        }
    }

    public String getDlid() {
        return dlid;
    }

    public String getIdentifier() {
        return identifier;
    }
}
