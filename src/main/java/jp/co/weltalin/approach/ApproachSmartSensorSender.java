/*
 * Turns the app's deep-link data into the log info objects from the data package. Each object's
 * normalize() map is handed to the inherited sendEventBeacon, so every log shares its duplicate
 * suppression and library selection. Destination logs come from an incoming intent:
 * sendApproachDestLogInfo sends the history variant when IntentUtil.hasHistory reports one, and
 * the normal variant otherwise. Source logs come either from an intent plus an ApproachHistory, or
 * from a built deep-link Uri plus an ApproachParam. Methods that read an intent or Uri return
 * without sending when it cannot be converted to JSON.
 */
package jp.co.weltalin.approach;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.approach.data.ApproachCustomLogInfo;
import jp.co.weltalin.approach.data.ApproachDestLogHistoryInfo;
import jp.co.weltalin.approach.data.ApproachDestLogNormalInfo;
import jp.co.weltalin.approach.data.ApproachSrcLogHistoryInfo;
import jp.co.weltalin.approach.data.ApproachSrcLogNormalInfo;
import jp.co.weltalin.approach.util.IntentUtil;
import jp.co.weltalin.approach.util.URLUtil;

import org.json.JSONObject;

/**
 * Adds no state of its own; the library bindings come from the superclass constructor.
 */
public class ApproachSmartSensorSender extends ApproachSmartSensor{
    public ApproachSmartSensorSender(@NonNull Context cx) {
        super(cx);
    }

    /**
     * The package name is taken from the context passed here, not the one given to the
     * constructor.
     */
    public void sendApproachCustomLogInfo(
        @NonNull HashMap<String, String> convert_customlog_map,
        @NonNull Context context
    ) {
        String pkg_name = context.getPackageName();

        ApproachCustomLogInfo approach_customlog_info = new ApproachCustomLogInfo(
            convert_customlog_map,
            pkg_name
        );

        sendEventBeacon(
            approach_customlog_info.normalize()
        );
    }
    public void sendApproachDestLogHistoryInfo(
        @NonNull Intent intent
    ) {
        JSONObject json_intent = IntentUtil.intentToJSONObject(intent);
        if (json_intent == null) return;

        // optString yields "" when dlid is absent, so the log carries an empty Deeplink ID instead
        // of failing.
        String dlid = json_intent.optString("dlid");
        ApproachDestLogHistoryInfo inst_dest_log_history_info = new ApproachDestLogHistoryInfo(dlid);
        sendEventBeacon(
            inst_dest_log_history_info.normalize()
        );
        return;
    }

    public void sendApproachDestLogInfo(
        @NonNull Intent intent,
        ApproachInstallDeeplinkIdManager install_deeplink_id_manager
    ) {
        // A null intent returns without sending, despite the annotation.
        if (intent == null) return;
        // Send DEST LOG HISTORY logging event
        if (IntentUtil.hasHistory(intent)) {
            sendApproachDestLogHistoryInfo(intent);
            return;
        }
        // Send DEST LOG logging event
        sendApproachDestLogNormalInfo(intent, install_deeplink_id_manager);
    }

    public void sendApproachDestLogNormalInfo(
        @NonNull Intent intent,
        ApproachInstallDeeplinkIdManager install_deeplink_id_manager
    ) {
        JSONObject json_intent = IntentUtil.intentToJSONObject(intent);
        if (json_intent == null) return;
        String dlid = json_intent.optString("dlid");
        boolean uidLogin = IntentUtil.getLogin(intent);
        String isDeferred = json_intent.optString("is_deferred");

        // install_deeplink_id_manager is dereferenced without a check, so it must be non-null.
        // Each stored ID and timestamp read here is "" if it was never written.
        String pref_dlidi = install_deeplink_id_manager.readSharedPreferencesDlidi();
        String pref_tsi = install_deeplink_id_manager.readSharedPreferencesTsi();
        String pref_dlido = install_deeplink_id_manager.readSharedPreferencesDlido();
        String pref_tso = install_deeplink_id_manager.readSharedPreferencesTso();

        ApproachDestLogNormalInfo approachDestLogNormalinfo = new ApproachDestLogNormalInfo(
            dlid,
            uidLogin,
            isDeferred,
            pref_dlidi,
            pref_tsi,
            pref_dlido,
            pref_tso
        );
        sendEventBeacon(approachDestLogNormalinfo.normalize());
    }

    public void sendApproachSrcLogHistoryInfo(
        @NonNull Intent intent,
        @NonNull Context context,
        @NonNull ApproachHistory approach_history
    ) {
        JSONObject json_intent = IntentUtil.intentToJSONObject(intent);
        if (json_intent == null) return;
        String dlid = json_intent.optString("dlid");
        // The referer is derived from the context through IntentUtil, not taken from the intent.
        String referer = IntentUtil.getReferer(context);
        String identifier = approach_history.getIdentifier();

        // Both Deeplink IDs go into the log: the one in this intent and the one ApproachHistory
        // parsed at construction. The latter is "" if that intent lacked dlid and null if its
        // parsing failed.
        ApproachSrcLogHistoryInfo src_log_history_info =  new ApproachSrcLogHistoryInfo(
            dlid,
            referer,
            approach_history.getDlid(),
            identifier
        );
        sendEventBeacon(
            src_log_history_info.normalize()
        );
        return;
    }

    public void sendApproachSrcLogNormalInfo(
        @NonNull Context      context,
        @NonNull Integer      source,
        @NonNull ApproachParam param,
        @Nullable String      key_array,
        @Nullable String      type,
        @NonNull String       tag,
        @NonNull String       action,
        @NonNull Uri          uri
    ) {
        // Unlike the other methods, this one reads the Deeplink ID from the given Uri rather than
        // from an intent.
        JSONObject json_uri = URLUtil.uriToJSONObject(uri);

        if (json_uri == null) return;
        String dlid = json_uri.optString("dlid");
        String referer = IntentUtil.getReferer(context);
        // optional is true only when key_array and type are both non-empty; for example, key_array
        // "k" with type "" gives false.
        boolean optional = (key_array != null && !key_array.isEmpty() && type != null && !type.isEmpty()) ? true : false;
        // A null param yields an empty campaign code and an empty custom-log map. A non-null param
        // passes its campaign code through even when that code is null.
        String campaign_code = param == null ? "": param.getCampaignCode();
        // source is sent as its decimal text; for example, 3 becomes "3".
        String custom_source = source.toString();
        Map<String, String> custom_log = param == null || param.getCustomLog() == null ?
            new HashMap<String, String>() : param.getCustomLog();
        
        ApproachSrcLogNormalInfo src_log_normal_info = new ApproachSrcLogNormalInfo(
            dlid,
            referer,
            tag,
            action,
            optional,
            campaign_code,
            custom_source,
            custom_log
        );
        sendEventBeacon(
            src_log_normal_info.normalize()
        );
    }
}
