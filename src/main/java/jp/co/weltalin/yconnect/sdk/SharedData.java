/*
 * Parcelable carrier for the values exchanged through ISharedDataService: a snonce, a v1 and a v2
 * ID token, and fidoLogList as a string. writeToParcel and the Parcel constructor must keep the
 * same field order, because Parcel strings are read back by position. The Binder code uses CREATOR
 * to rebuild instances from a parcel.
 */
package jp.co.weltalin.yconnect.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class SharedData implements Parcelable {
    public String sharedSnonce;
    /**
     * Defaults to "" so the two-argument constructor leaves it empty rather than null.
     */
    public String v1SharedIdToken = "";
    public String v2SharedIdToken;
    public String fidoLogList;

    /**
     * Argument order is the v1 token first, then the snonce, which differs from the field order
     * above.
     */
    public SharedData(String v1SharedIdToken, String sharedSnonce, @Nullable String v2SharedIdToken, @Nullable String fidoLogList) {
        this.v1SharedIdToken = v1SharedIdToken;
        this.sharedSnonce = sharedSnonce;
        this.v2SharedIdToken = v2SharedIdToken;
        this.fidoLogList = fidoLogList;
    }

    public int describeContents() {
        return 0;
    }

    public String getFidoLogList() {
        return this.fidoLogList;
    }

    /**
     * Prefers the v2 token and falls back to v1 only when v2 is null or empty; for example, v2 ""
     * and v1 "t1" gives "t1". Returns null when both are null or empty.
     */
    @Nullable
    public String getSharedIdToken() {
        if (!TextUtils.isEmpty(getV2SharedIdToken())) {
            return getV2SharedIdToken();
        } else if (!TextUtils.isEmpty(getV1SharedIdToken())) {
            return getV1SharedIdToken();
        } else {
            return null;
        }
    }

    public String getSharedSnonce() {
        return this.sharedSnonce;
    }

    public String getV1SharedIdToken() {
        return this.v1SharedIdToken;
    }

    public String getV2SharedIdToken() {
        return this.v2SharedIdToken;
    }

    public void setFidoLogList(String fidoLogList) {
        this.fidoLogList = fidoLogList;
    }

    public void setSharedSnonce(String sharedSnonce) {
        this.sharedSnonce = sharedSnonce;
    }

    public void setV1SharedIdToken(String v1SharedIdToken) {
        this.v1SharedIdToken = v1SharedIdToken;
    }

    public void setV2SharedIdToken(String v2SharedIdToken) {
        this.v2SharedIdToken = v2SharedIdToken;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order v1, snonce, v2, fidoLogList must match the Parcel constructor; null strings
        // are written and read back as null.
        dest.writeString(this.v1SharedIdToken);
        dest.writeString(this.sharedSnonce);
        dest.writeString(this.v2SharedIdToken);
        dest.writeString(this.fidoLogList);
    }

    /**
     * Leaves v1SharedIdToken at its "" default and sets fidoLogList to "" rather than null.
     */
    public SharedData(String sharedSnonce, @Nullable String v2SharedIdToken) {
        this.sharedSnonce = sharedSnonce;
        this.v2SharedIdToken = v2SharedIdToken;
        this.fidoLogList = "";
    }

    /**
     * Reads the fields in the same order that writeToParcel wrote them.
     */
    public SharedData(Parcel parcel) {
        this.v1SharedIdToken = parcel.readString();
        this.sharedSnonce = parcel.readString();
        this.v2SharedIdToken = parcel.readString();
        this.fidoLogList = parcel.readString();
    }

    public final static Parcelable.Creator<SharedData> CREATOR = new Parcelable.Creator<SharedData>() {
        public SharedData createFromParcel(Parcel parcel) {
            return new SharedData(parcel);
        }

        public SharedData[] newArray(int i) {
            return new SharedData[i];
        }
    };
}
