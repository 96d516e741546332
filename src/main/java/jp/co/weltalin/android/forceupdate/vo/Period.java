/*
 * Time window, as long timestamps, during which the update dialog applies. shouldUpdate checks a
 * given timestamp against an inclusive start and end, and a null bound is left open. Instances are
 * built by DisplayCondition.fromJson from validated times, restored from a parcel, or created by a
 * deprecated constructor that parses date strings with PeriodInfo's shared format.
 */
package jp.co.weltalin.android.forceupdate.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Objects;

import jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition.PeriodInfo;

import unnamed.StringBuilderFactory;

/**
 * ForceUpdate設定JSONから公開期間の情報を受け取るクラス。
 */
public class Period implements Parcelable {

    public final Long startTime;
    public final Long endTime;

    /**
     * Periodクラスのコンストラクタ。
     *
     * @param startTime 公開開始日
     * @param endTime 公開終了日
     */
    public Period(@NonNull Long startTime, @NonNull Long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * 公開終了日を返す。
     *
     * @return 公開終了日のlong表現
     */
    @Nullable
    public Long getEndTime() {
        return endTime;
    }

    /**
     * 公開開始日を返す。
     *
     * @return 公開開始日のlong表現
     */
    @Nullable
    public Long getStartTime() {
        return startTime;
    }

    /**
     * 公開期間の更新有無を判断する。<br>
     * 公開期間中であれば更新が必要。<br>
     *
     * @param nowTimestamp 判定する時刻
     * @return アプリの更新判断<br>
     * true 更新を促す<br>
     * false 更新を促さない
     */
    public boolean shouldUpdate(long nowTimestamp) {
        // Example: with startTime=1000 and endTime=2000, now=999 gives false, 1000 and 2000 give
        // true, and 2001 gives false. The timestamp must use the same unit as the stored times.
        return (startTime == null || nowTimestamp >= startTime)
                && (endTime == null || nowTimestamp <= endTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Period period = (Period) o;
        return Objects.equals(startTime, period.startTime)
                && Objects.equals(endTime, period.endTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startTime, endTime);
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("Period{startDate=")
                .append(startTime)
                .append(", endDate=").append(endTime)
                .append('}')
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null bounds, and the Parcel constructor reads start and then end in
        // this order.
        dest.writeValue(startTime);
        dest.writeValue(endTime);
    }

    @Deprecated
    public Period(@Nullable String startTime, @Nullable String endTime) throws ParseException {
        // Each string goes through PeriodInfo.validateDateStr with PeriodInfo's shared
        // SimpleDateFormat. A ParseException thrown there leaves the object unbuilt.
        SimpleDateFormat sdf = PeriodInfo.sdf;
        this.endTime = PeriodInfo.validateDateStr(endTime, sdf);
        this.startTime = PeriodInfo.validateDateStr(startTime, sdf);
    }

    public Period(Parcel in) {
        startTime = (Long) in.readValue(Long.class.getClassLoader());
        endTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<Period> CREATOR = new Creator<Period>() {
        @Override
        public Period createFromParcel(Parcel source) {
            return new Period(source);
        }

        @Override
        public Period[] newArray(int size) {
            return new Period[size];
        }
    };
}
