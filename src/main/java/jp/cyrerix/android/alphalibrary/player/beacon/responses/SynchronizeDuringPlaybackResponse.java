/*
 * Response of the playback-position sync. It holds SuspendTime entries.
 */
package jp.cyrerix.android.alphalibrary.player.beacon.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.SuspendTime;

/**
 * Response: 再生位置同期
 */
public class SynchronizeDuringPlaybackResponse implements Serializable {

    /* Attributes */
    @SerializedName("suspendData")
    public SuspendTime[] suspendTime;


    /**
     * Constructor.
     */
    public SynchronizeDuringPlaybackResponse(SuspendTime[] suspendTime) {
        this.suspendTime = suspendTime;
    }

}
