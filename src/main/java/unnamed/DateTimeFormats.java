/*
 * Turns a millisecond timestamp into a localized date string, showing only month and day when its
 * year equals the current one and the full date otherwise, unless a caller-supplied format
 * overrides that choice. On API 24 and later the text comes from UtcDateHelper.skeletonFormat;
 * older versions take the locale's medium date pattern in UTC and, for month and day, cut the year
 * field out of that pattern.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 時間表記の生成
 * 日時の書式を作成する過程で{@link android.os.Build.VERSION#SDK_INT}が24以上とそれ未満とで差がある
 */
public class DateTimeFormats {
    /**
     * 日付の{@link java.lang.String}に構成する
     *
     * @param time ミリ秒で表した時刻
     * @return 日付の文字列
     */
    public static String formatDate(long time) {
        return formatSmartDate(time, null);
    }

    /**
     * 日付を文字列にする
     * 書式が指定されていればそれを使い、なければ今年の日付は年を表示せず、それ以外は表示する
     *
     * @param time ミリ秒で表した時刻
     * @param simpleDateFormat 日付の表現型
     * @return 日付の文字列
     */
    public static String formatSmartDate(long time, @Nullable SimpleDateFormat simpleDateFormat) {
        Calendar currentCal = UtcDateHelper.todayCalendar();
        Calendar cal = UtcDateHelper.utcCalendar();
        cal.setTimeInMillis(time);

        // A supplied format is used as is, so the year check below is skipped and the format's own
        // time zone applies.
        if (simpleDateFormat != null) {
            return simpleDateFormat.format(new Date(time));
        }

        // A timestamp from the current year gives month and day only; one from any other year,
        // past or future, keeps the year.
        if (currentCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
            return formatMonthDay(time, Locale.getDefault());
        } else {
            return formatYearMonthDay(time, Locale.getDefault());
        }
    }

    public static String formatMonthDay(long time, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return UtcDateHelper.skeletonFormat("MMMd", locale).format(new Date(time));
        } else {
            AtomicReference<ClockSource> timeSource = UtcDateHelper.timeSource;
            DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
            // The pre-24 path formats in UTC, as formatYearMonthDay also does.
            format.setTimeZone(UtcDateHelper.utcTimeZone());
            SimpleDateFormat sdf = (SimpleDateFormat) format;
            String pattern = sdf.toPattern();
            // Remove the year if year is present in the pattern.
            int yearPosition = UtcDateHelper.findCharIndex(pattern, "yY", 1, 0);
            // A year position at or past the pattern length means no y or Y was found, and the
            // pattern is used unchanged.
            if (yearPosition < pattern.length()) {
                int yearEnd = UtcDateHelper.findCharIndex(pattern, "EMd", 1, yearPosition);
                String yearString;
                // When an E, M or d field follows the year, the boundary search from the year also
                // accepts a comma; otherwise it accepts only E, M or d.
                if (yearEnd < pattern.length()) {
                    yearString = pattern.substring(UtcDateHelper.findCharIndex(pattern, "EMd,", -1, yearPosition) + 1, yearEnd);
                } else {
                    yearString = pattern.substring(UtcDateHelper.findCharIndex(pattern, "EMd", -1, yearPosition) + 1, yearEnd);
                }
                // replace the comma or space before the year with one space
                pattern = pattern.replace(yearString, " ").trim();
            }
            sdf.applyPattern(pattern);
            return sdf.format(new Date(time));
        }
    }

    public static String formatYearMonthDay(long time, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return UtcDateHelper.skeletonFormat("yMMMd", locale).format(new Date(time));
        } else {
            AtomicReference<ClockSource> timeSource = UtcDateHelper.timeSource;
            DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
            format.setTimeZone(UtcDateHelper.utcTimeZone());
            return format.format(new Date(time));
        }
    }
}
