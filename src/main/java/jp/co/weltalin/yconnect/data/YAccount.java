/*
 * Mutable holder for one account's yid, reachable both as a public field and through a nullable
 * getter and setter.
 */
package jp.co.weltalin.yconnect.data;

import androidx.annotation.Nullable;

public class YAccount {

    public String yid;

    @Nullable
    public String getYid() {
        return yid;
    }

    public void setYid(@Nullable final String yid) {
        this.yid = yid;
    }
}
