/*
 * Holds the optional rules that decide whether the update dialog applies to a given device, app
 * version and time. fromJson turns the validated ValidDisplayCondition into the value objects Os,
 * App, Custom and Period, and wraps type, JSON or date-parse errors in ForceUpdateException.
 * shouldUpdate then combines the Os, App and Period checks. custom, displayCount and
 * displayInterval are stored, compared and parceled but not checked there. Every field may be
 * null, which means that rule is absent.
 */
package jp.co.weltalin.android.forceupdate.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.util.Objects;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;
import jp.co.weltalin.android.forceupdate.jsonvalidator.ValidDisplayCondition;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringBuilderFactory;

public class DisplayCondition implements Parcelable {
    public final Os os;

    public final App app;

    public final Custom custom;

    public final Period period;

    public final Integer displayCount;

    public final Integer displayInterval;

    /**
     * Returns null when the validator returns null. Otherwise each nested section is copied field
     * by field into a new value object, and a section that is absent stays null.
     */
    @Nullable
    public static DisplayCondition fromJson(@Nullable JSONObject json) throws ForceUpdateException {
        try {
            final ValidDisplayCondition validDisplayCondition = ValidDisplayCondition.fromJson(json);
            if (validDisplayCondition == null) {
                return null;
            }
            final Os os = validDisplayCondition.os == null
                    ? null
                    : new Os(
                    validDisplayCondition.os.min,
                    validDisplayCondition.os.max,
                    validDisplayCondition.os.versionList);
            final App app = validDisplayCondition.app == null
                    ? null
                    : new App(
                    validDisplayCondition.app.min,
                    validDisplayCondition.app.max,
                    validDisplayCondition.app.versionList);
            // The Custom constructor copies the validated map, so the result does not share it
            // with the validator.
            final Custom custom = validDisplayCondition.custom == null
                    ? null
                    : new Custom(validDisplayCondition.custom.innerMap);
            // Uses the Long constructor with the start and end times the validator already parsed.
            final Period period;
            if (validDisplayCondition.period != null) {
                period = new Period(
                        validDisplayCondition.period.startTime,
                        validDisplayCondition.period.endTime
                );
            } else {
                period = null;
            }

            return new DisplayCondition(
                    os,
                    app,
                    custom,
                    period,
                    validDisplayCondition.displayCount,
                    validDisplayCondition.displayInterval
            );
        } catch (ClassCastException | JSONException | ParseException e) {
            // Cast, JSON and date-parse failures are reported as an invalid "displayCondition"
            // format, with the source JSON text and the original exception attached.
            throw ForceUpdateException.invalidFormat("displayCondition", json.toString(), e);
        }

    }

    public DisplayCondition(
            @Nullable Os os,
            @Nullable App app,
            @Nullable Custom custom,
            @Nullable Period period,
            @Nullable Integer displayCount,
            @Nullable Integer displayInterval
    ) {
        this.os = os;
        this.app = app;
        this.custom = custom;
        this.period = period;
        this.displayCount = displayCount;
        this.displayInterval = displayInterval;
    }

    @NonNull
    @Override
    public String toString() {
        return StringBuilderFactory.create("DisplayCondition{os=")
                .append(os)
                .append(", app=").append(app)
                .append(", custom=").append(custom)
                .append(", period=").append(period)
                .append(", displayCount=").append(displayCount)
                .append(", displayInterval=").append(displayInterval)
                .append('}')
                .toString();
    }

    @Nullable
    public Os getOs() {
        return os;
    }

    @Nullable
    public App getApp() {
        return app;
    }

    @Nullable
    public Custom getCustom() {
        return custom;
    }

    @Nullable
    public Period getPeriod() {
        return period;
    }

    @Nullable
    public Integer getDisplayCount() {
        return displayCount;
    }

    @Nullable
    public Integer getDisplayInterval() {
        return displayInterval;
    }

    /**
     * userVersion must be non-null; its sdkVersion goes to Os and its versionCode to App. The
     * result is true only when every present rule matches, and a null rule passes. Example: with
     * os min=21, a period of 1000 to 2000, sdkVersion 23 and now=1500, the result is true; with
     * now=2500 it is false, whatever os and app say.
     */
    public boolean shouldUpdate(UserVersion userVersion, long nowTimestamp) {
        return (os == null || os.shouldUpdate(userVersion.sdkVersion))
                && (app == null || app.shouldUpdate(userVersion.versionCode))
                && (period == null || period.shouldUpdate(nowTimestamp));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DisplayCondition that = (DisplayCondition) o;
        return Objects.equals(os, that.os)
                && Objects.equals(app, that.app)
                && Objects.equals(custom, that.custom)
                && Objects.equals(period, that.period)
                && Objects.equals(displayCount, that.displayCount)
                && Objects.equals(displayInterval, that.displayInterval);
    }

    @Override
    public int hashCode() {
        return Objects.hash(os, app, custom, period, displayCount, displayInterval);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested objects are written with writeParcelable, which records null, and the Integers with
     * writeValue. The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.os, flags);
        dest.writeParcelable(this.app, flags);
        dest.writeParcelable(this.custom, flags);
        dest.writeParcelable(this.period, flags);
        dest.writeValue(this.displayCount);
        dest.writeValue(this.displayInterval);
    }

    public DisplayCondition(Parcel in) {
        // Reads the six fields in the order writeToParcel wrote them, using each class's loader to
        // find its CREATOR.
        this.os = in.readParcelable(Os.class.getClassLoader());
        this.app = in.readParcelable(App.class.getClassLoader());
        this.custom = in.readParcelable(Custom.class.getClassLoader());
        this.period = in.readParcelable(Period.class.getClassLoader());
        this.displayCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.displayInterval = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<DisplayCondition> CREATOR = new Creator<DisplayCondition>() {
        @Override
        public DisplayCondition createFromParcel(Parcel source) {
            return new DisplayCondition(source);
        }

        @Override
        public DisplayCondition[] newArray(int size) {
            return new DisplayCondition[size];
        }
    };
}
