/*
 * SDK-level range and list that decide whether a device's OS version is an update target. It
 * mirrors App: an optional inclusive min and max plus an optional allow-list, with each null field
 * meaning no constraint. shouldUpdate checks them against the device's sdkVersion passed in from
 * DisplayCondition. Parceling writes min, max and then the list, and the Parcel constructor reads
 * them back in that order.
 */
package jp.co.weltalin.android.forceupdate.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import unnamed.ListStringBuilder;
import unnamed.StringBuilderFactory;

/**
 * OSバージョンによる更新有無を判断する情報を格納するクラス。
 */
public class Os implements Parcelable {

    public final Integer min;
    public final Integer max;
    public final List<Integer> versionList;

    /**
     * Osクラスのインスタンスを構築する。
     *
     * @param min 対象とする最小のSDKバージョン
     * @param max 対象とする最大のSDKバージョン
     * @param versionList 対象とするSDKバージョンの一覧
     */
    public Os(@Nullable Integer min, @Nullable Integer max, @Nullable List<Integer> versionList) {
        this.min = min;
        this.max = max;
        this.versionList = versionList;
    }

    /**
     * 対象とする最大のSDKバージョン番号を返す
     *
     * @return 対象とする最大のSDKバージョン番号
     */
    @Nullable
    public Integer getMax() {
        return max;
    }

    /**
     * 対象とする最小のSDKバージョン番号を返す。
     *
     * @return 対象とする最小のSDKバージョン番号
     */
    @Nullable
    public Integer getMin() {
        return min;
    }

    /**
     * 対象とするSDKバージョンの一覧を取得する。
     *
     * @return 対象とするSDKバージョンの一覧
     */
    @Nullable
    public List<Integer> getVersionList() {
        return versionList;
    }

    /**
     * 対応OSの判定
     * @param versionSdkInt 判定するSDKバージョン
     * @return アプリの更新判断<br>
     * true 更新を促す<br>
     * false 更新を促さない
     */
    public boolean shouldUpdate(int versionSdkInt) {
        // Example: with min=21, max=null and versionList=null, 19 gives false, 21 gives true and
        // 33 gives true. With versionList=[26, 28], 27 gives false even though it is above min. An
        // empty list makes every version false.
        return (min == null || versionSdkInt >= min)
                && (max == null || versionSdkInt <= max)
                && (versionList == null || versionList.contains(versionSdkInt));
    }

    /**
     * このクラスと同じ値を持っているかを判定する。
     *
     * @param o 比較対象
     * @return true 等しい<br>
     * false 等しくない
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Os os = (Os) o;
        return Objects.equals(min, os.min)
                && Objects.equals(max, os.max)
                && Objects.equals(versionList, os.versionList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(min, max, versionList);
    }

    /**
     * デバッグ用テキストを取得する。
     *
     * @return デバッグ用テキスト
     */
    @Override
    public String toString() {
        return ListStringBuilder.appendList(StringBuilderFactory.create("Os{min=")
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
        // writeValue marks null bounds so they read back as null, and writeList also handles a
        // null list.
        dest.writeValue(min);
        dest.writeValue(max);
        dest.writeList(versionList);
    }

    public Os(Parcel in) {
        min = (Integer) in.readValue(Integer.class.getClassLoader());
        max = (Integer) in.readValue(Integer.class.getClassLoader());
        // readArrayList gives null when a null list was written, which keeps the meaning of no
        // list.
        versionList = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<Os> CREATOR = new Creator<Os>() {
        @Override
        public Os createFromParcel(Parcel source) {
            return new Os(source);
        }

        @Override
        public Os[] newArray(int size) {
            return new Os[size];
        }
    };
}
