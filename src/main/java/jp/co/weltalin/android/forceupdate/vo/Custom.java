/*
 * Free-form string key-value settings carried by a DisplayCondition. The constructor copies the
 * given map into a HashMap, getValue looks keys up in that copy, and parceling goes through a
 * Bundle of strings. The values take no part in DisplayCondition.shouldUpdate.
 */
package jp.co.weltalin.android.forceupdate.vo;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.StringBuilderFactory;

public class Custom implements Parcelable {

    public final Map<String, String> innerMap;

    public Custom(@NonNull Map<String, String> map) {
        // Because the map is copied, later changes to the caller's map are not seen here; a null
        // map throws NullPointerException.
        innerMap = new HashMap<>(map);
    }

    public @Nullable String getValue(@NonNull String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        return innerMap.get(key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Custom custom = (Custom) o;
        return Objects.equals(innerMap, custom.innerMap);
    }

    @Override
    public int hashCode() {
        return Objects.hash(innerMap);
    }

    @NonNull
    @Override
    public String toString() {
        return StringBuilderFactory.create("Custom{innerMap=")
                .append(innerMap)
                .append('}')
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The entries are packed into a Bundle so the whole map is written as one parcel value;
        // null values stay null strings.
        Bundle temp = new Bundle();
        for (Map.Entry<String, String> entry : innerMap.entrySet()) {
            temp.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(temp);
    }

    public Custom(Parcel in) {
        // A null Bundle from the parcel gives an empty map rather than a null field.
        Bundle parcelBundle = in.readBundle(getClass().getClassLoader());
        Map<String, String> map = new HashMap<>();
        if (parcelBundle != null) {
            for (String key : parcelBundle.keySet()) {
                String stringValue = parcelBundle.getString(key);
                map.put(key, stringValue);
            }
        }
        innerMap = map;
    }

    public static final Creator<Custom> CREATOR = new Creator<Custom>() {
        @Override
        public Custom createFromParcel(Parcel source) {
            return new Custom(source);
        }

        @Override
        public Custom[] newArray(int size) {
            return new Custom[size];
        }
    };
}
