/*
 * Version-code range and list that decide whether an installed app version is an update target.
 * shouldUpdate combines an optional min, an optional max and an optional list of versions, and a
 * null field means no constraint. DisplayCondition calls it with the user's versionCode. The class
 * is Parcelable so that it can travel inside DisplayCondition's parcel, and equals, hashCode and
 * toString cover all three fields.
 */
package jp.co.weltalin.android.forceupdate.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import unnamed.ListStringBuilder;
import unnamed.StringBuilderFactory;

public class App implements Parcelable {

    public final Integer min;
    public final Integer max;
    public final List<Integer> versionList;

    public App(@Nullable Integer min, @Nullable Integer max, @Nullable List<Integer> versionList) {
        this.min = min;
        this.max = max;
        this.versionList = versionList;
    }

    @Nullable
    public Integer getMax() {
        return max;
    }

    @Nullable
    public Integer getMin() {
        return min;
    }

    @Nullable
    public List<Integer> getVersionList() {
        return versionList;
    }

    /**
     * True only when every non-null constraint holds, and both bounds are inclusive. Example: with
     * min=10, max=20 and versionList=[12, 15], 15 gives true, 13 gives false because it is not
     * listed, and 21 gives false because it is above max. With all three fields null, every code
     * gives true.
     */
    public boolean shouldUpdate(int versionCode) {
        return (min == null || versionCode >= min)
                && (max == null || versionCode <= max)
                && (versionList == null || versionList.contains(versionCode));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        App app = (App) o;
        return Objects.equals(min, app.min)
                && Objects.equals(max, app.max)
                && Objects.equals(versionList, app.versionList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(min, max, versionList);
    }

    @NonNull
    @Override
    public String toString() {
        return ListStringBuilder.appendList(StringBuilderFactory.create("App{min=")
                .append(min)
                .append(", max=").append(max)
                .append(", versionList=")
                , versionList, '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null bounds as null. This field order must match the Parcel constructor
        // below.
        dest.writeValue(min);
        dest.writeValue(max);
        dest.writeList(versionList);
    }

    public App(Parcel in) {
        min = (Integer) in.readValue(Integer.class.getClassLoader());
        max = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reads back min, max and then the list, in the same order writeToParcel wrote them.
        versionList = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<App> CREATOR = new Creator<App>() {
        @Override
        public App createFromParcel(Parcel source) {
            return new App(source);
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };
}
