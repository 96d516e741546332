/*
 * Response of the suspend-position check. It carries one integer read from the "suspendTime" key.
 */
package jp.cyrerix.android.alphalibrary.player.beacon.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response: 中断位置確認
 */
public class SuspendTimeResponse implements Serializable {

    /* Attributes */
    @SerializedName("suspendTime")
    public int suspendTime;


    /**
     * Constructor.
     */
    public SuspendTimeResponse(int suspendTime) {
        this.suspendTime = suspendTime;
    }
}
