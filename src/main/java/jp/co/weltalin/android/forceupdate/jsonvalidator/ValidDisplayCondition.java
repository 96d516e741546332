/*
 * Gathers the optional display rules of one entry: OS and app version rules, custom key-value
 * fields, a time period, and a display count and interval. fromJson reads each part from its own
 * key and hands it to that part's fromJson. Any part that is absent or JSON null stays null rather
 * than taking a default.
 */
package jp.co.weltalin.android.forceupdate.jsonvalidator;

import androidx.annotation.Nullable;

import java.text.ParseException;

import jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition.AppInfo;
import jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition.CustomInfo;
import jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition.OsInfo;
import jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition.PeriodInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Display Condition を表すオブジェクト
 */
public class ValidDisplayCondition {
    public final OsInfo os;
    public final AppInfo app;
    public final CustomInfo custom;
    public final PeriodInfo period;
    public final Integer displayCount;
    public final Integer displayInterval;

    public ValidDisplayCondition(@Nullable OsInfo os, @Nullable AppInfo app, @Nullable CustomInfo custom,
                                  @Nullable PeriodInfo period, @Nullable Integer displayCount, @Nullable Integer displayInterval) {
        this.os = os;
        this.app = app;
        this.custom = custom;
        this.period = period;
        this.displayCount = displayCount;
        this.displayInterval = displayInterval;
    }

    @Nullable
    public static ValidDisplayCondition fromJson(@Nullable JSONObject condition) throws ParseException, JSONException {
        // A null condition returns null without error.
        if (condition == null) {
            return null;
        }
        // getJSONObjectOrNull throws JSONException when a key such as os holds a non-object value,
        // which aborts the whole condition.
        final OsInfo os = OsInfo.fromJson(CheckCondition.getJSONObjectOrNull(condition, "os"));
        final AppInfo app = AppInfo.fromJson(CheckCondition.getJSONObjectOrNull(condition, "app"));
        final CustomInfo custom = CustomInfo.fromJson(CheckCondition.getJSONObjectOrNull(condition, "custom"));
        // A malformed startDate or endDate makes PeriodInfo throw ParseException from here.
        final PeriodInfo period = PeriodInfo.fromJson(CheckCondition.getJSONObjectOrNull(condition, "period"));
        // getInt throws JSONException on a non-numeric value. For example, {"displayCount":3}
        // yields displayCount 3 and every other field null.
        final Integer displayCount = condition.isNull("displayCount") ? null : condition.getInt("displayCount");
        final Integer displayInterval = condition.isNull("displayInterval") ? null : condition.getInt("displayInterval");
        return new ValidDisplayCondition(os, app, custom, period, displayCount, displayInterval);
    }
}
