/*
 * Holds an OS version rule read from JSON in the same shape as the app rule: optional min and max
 * bounds and an optional list of exact versions.
 */
package jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition;

import androidx.annotation.Nullable;

import java.util.List;

import jp.co.weltalin.android.forceupdate.jsonvalidator.CheckCondition;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android OSのバージョン情報を表すオブジェクト
 */
public class OsInfo {

    public final Integer min;
    public final Integer max;
    public final List<Integer> versionList;

    public OsInfo(@Nullable Integer min, @Nullable Integer max, @Nullable List<Integer> versionList) {
        this.min = min;
        this.max = max;
        this.versionList = versionList;
    }

    @Nullable
    public static OsInfo fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        final Integer os = CheckCondition.parseIntegerOrNull(json, "min");
        final Integer max = CheckCondition.parseIntegerOrNull(json, "max");
        final List<Integer> versionList = CheckCondition.parseIntegerListOrNull(json);

        return new OsInfo(os, max, versionList);
    }
}
