/*
 * Pairs a full story id with its suspend time, both as Gson-mapped strings with no parsing or
 * checks.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SuspendTime implements Serializable {
    @SerializedName("fullStoryId")
    public String fullStoryId;
    @SerializedName("suspendTime")
    public String suspendTime;

    public SuspendTime(String fullStoryId, String suspendTime) {
        this.fullStoryId = fullStoryId;
        this.suspendTime = suspendTime;
    }
}
