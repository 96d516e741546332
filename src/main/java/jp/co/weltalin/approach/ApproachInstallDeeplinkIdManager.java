package jp.co.weltalin.approach;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.UUID;

import jp.co.weltalin.approach.util.IntentUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages the organic-installed and inorganic-installed Deeplink Ids
 */
public class ApproachInstallDeeplinkIdManager
{
    public Context context = null;

    public String dlid = "";
    public String timestamp = "";

    public ApproachInstallDeeplinkIdManager(Context cx) {
        context = cx;
    }

    /**
     * Collects the various Approach-related IDs for sending as part of log calls
     *
     * The following keys are included:
     *  ap_dlid
     *  ap_ts
     *  ap_dlidi
     *  ap_tsi
     *  ap_dlido
     *  ap_tso
     *
     * @return ApproachEvent containing key:val of all Approach-related IDs
     */
    public ApproachEvent getInstallDeeplinkIds() {
        // Get state of non-organic installation
        String post_dlid = dlid;
        String post_ts   = timestamp;

        // Get state of organic/non-organic installed status
        final String pref_dlidi = readSharedPreferencesDlidi();
        final String pref_tsi = readSharedPreferencesTsi();

        final String pref_dlido = readSharedPreferencesDlido();
        final String pref_tso = readSharedPreferencesTso();

        return new ApproachEvent(new HashMap<String, String>()
        {
            {
                put("ap_dlid", post_dlid);
                put("ap_ts", post_ts);
                put("ap_dlidi", pref_dlidi);
                put("ap_tsi", pref_tsi);
                put("ap_dlido", pref_dlido);
                put("ap_tso", pref_tso);
            }
        });
    }

    /**
     * Retrieves organic Deeplink ID from SharedPreferences
     *
     * @return String of organic Deeplink ID
     */
    public String readSharedPreferencesDlido() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("ap_dlido", "");
    }

    /**
     * Retrieves non-organic Deeplink ID from SharedPreferences
     *
     * @return String of non-organic Deeplink ID
     */
    public String readSharedPreferencesDlidi() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("ap_dlidi", "");
    }

    /**
     * Retrieves organic timestamp from SharedPreferences
     *
     * @return String of timestamp for organic Deeplink ID
     */
    public String readSharedPreferencesTso() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("ap_tso", "");
    }

    /**
     * Retrieves non-organic timestamp from SharedPreferences
     *
     * @return String of timestamp for non-organic Deeplink ID
     */
    public String readSharedPreferencesTsi() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("ap_tsi", "");
    }

    /**
     * Generates and stores an organic Deeplink ID (a new UUIDv4) together with
     * the current timestamp, unless an organic or non-organic Deeplink ID is
     * already stored in SharedPreferences.
     */
    public void setOrganicInstallDeeplinkId() {
        // Get state of organic/non-organic installed status
        String pref_dlidi = readSharedPreferencesDlidi();
        String pref_dlido = readSharedPreferencesDlido();

        // If no Deeplink ID is stored yet, generate an organic one
        if (pref_dlido.length() == 0 && pref_dlidi.length() == 0) {
            String dlido = UUID.randomUUID().toString();
            String tso = String.valueOf(System.currentTimeMillis() / 1000L);
            writeSharedPreferencesOrganic(dlido, tso);
        }
    }

    /**
     * Stores a non-organic Deeplink ID and a timestamp for when it was issued
     * in SharedPreferences.
     *
     * @param value Deeplink ID value to store.
     * @param timestamp Timestamp corresponding to the Deeplink ID value.
     */
    public void writeSharedPreferencesNotOrganic(String value, String timestamp)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ap_dlidi", value);
        editor.putString("ap_tsi", timestamp);
        editor.apply();
    }

    /**
     * Stores an organic Deeplink ID and a timestamp for when it was issued
     * in SharedPreferences.
     *
     * @param value Deeplink ID value to store.
     * @param timestamp Timestamp corresponding to the Deeplink ID value.
     */
    public void writeSharedPreferencesOrganic(String value, String timestamp)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ap_dlido", value);
        editor.putString("ap_tso", timestamp);
        editor.apply();
    }

    /**
     * Reads the Deeplink ID from the intent. For a deferred deep link, stores it
     * as the non-organic Deeplink ID when no Deeplink ID is stored yet.
     *
     * @param intent Intent containing Deeplink ID.
     */
    public void setIntentInfo(Intent intent){
        // Derive the intent data
        try {
            JSONObject intent_obj = IntentUtil.intentToJSONObject(intent);

            if (intent_obj == null) {
                return;
            }

            boolean is_deferred = false;
            if (
                intent_obj.has("is_deferred") &&
                    intent_obj.get("is_deferred").toString().equals("1")
            ) {
                is_deferred = true;
            }
            dlid = intent_obj.has("dlid")
                ? intent_obj.get("dlid").toString()
                : "";
            timestamp = intent_obj.has("dlid")
                ? String.valueOf(System.currentTimeMillis() / 1000L)
                : "";

            if (readSharedPreferencesDlido().length() == 0 && readSharedPreferencesDlidi().length() == 0) {
                if (is_deferred) {
                    writeSharedPreferencesNotOrganic(dlid, timestamp);
                }
            }
        } catch (JSONException e) {
            ApproachLogger.d("ApproachInstallDeeplinkIdManager", "JSON error.");
        }
    }
}
