/*
 * Turns optional start and end date strings into epoch milliseconds using one shared pattern. The
 * pattern has no time-zone field, so the formatter's time zone decides which instant a string
 * means.
 */
package jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表示期間(開始日時・終了日時)を表すオブジェクト
 */
public class PeriodInfo {
    public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public final Long startTime;
    public final Long endTime;

    public PeriodInfo(@Nullable String startDate, @Nullable String endDate, @NonNull SimpleDateFormat sdf) throws ParseException {
        // endDate is parsed before startDate, so when both are malformed the ParseException
        // concerns endDate.
        endTime = validateDateStr(endDate, sdf);
        startTime = validateDateStr(startDate, sdf);
    }

    public static PeriodInfo fromJson(JSONObject json) throws ParseException, JSONException {
        if (json == null) {
            // Null input returns null even though the method is not marked Nullable.
            return null;
        }

        final String startDate = json.isNull("startDate") ? null : json.getString("startDate");
        final String endDate = json.isNull("endDate") ? null : json.getString("endDate");
        return new PeriodInfo(startDate, endDate, sdf);
    }

    @Nullable
    public static Long validateDateStr(@Nullable String dateStr, @NonNull SimpleDateFormat sdf) throws ParseException {
        // Null or empty text yields null rather than throwing. Non-empty text that does not fit
        // the pattern throws ParseException.
        return dateStr != null && !dateStr.isEmpty() ? sdf.parse(dateStr).getTime() : null;
    }
}
