/*
 * Holds an app version rule read from JSON: optional min and max bounds and an optional list of
 * exact versions.
 */
package jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition;

import androidx.annotation.Nullable;

import java.util.List;

import jp.co.weltalin.android.forceupdate.jsonvalidator.CheckCondition;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * アプリのバージョン情報を表すオブジェクト
 */
public class AppInfo {
    public final Integer min;
    public final Integer max;
    public final List<Integer> versionList;

    public AppInfo(@Nullable Integer min, @Nullable Integer max, @Nullable List<Integer> versionList) {
        this.min = min;
        this.max = max;
        this.versionList = versionList;
    }

    /**
     * Null input returns null. Each absent key gives null rather than 0 or an empty list, so
     * {"min":"10","list":["12"]} yields min 10, max null and versionList [12].
     */
    @Nullable
    public static AppInfo fromJson(@Nullable JSONObject app) throws JSONException {
        if (app == null) {
            return null;
        }

        final Integer min = CheckCondition.parseIntegerOrNull(app, "min");
        final Integer max = CheckCondition.parseIntegerOrNull(app, "max");
        final List<Integer> versionList = CheckCondition.parseIntegerListOrNull(app);

        return new AppInfo(min, max, versionList);
    }
}
