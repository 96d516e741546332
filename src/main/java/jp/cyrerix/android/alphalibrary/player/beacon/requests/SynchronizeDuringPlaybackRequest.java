/*
 * Request for syncing the playback position. It carries the service and user IDs and a list of
 * PlayData. All three fields are public and non-final.
 */
package jp.cyrerix.android.alphalibrary.player.beacon.requests;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.PlayData;

/**
 * Request: 再生位置同期
 */
public class SynchronizeDuringPlaybackRequest implements Serializable {

    /* Attributes */
    @SerializedName("serviceId")
    public String serviceId;

    @SerializedName("userId")
    public String userId;

    /**
     * The constructor stores the caller's list reference as is, so later changes to that list show
     * up here. The field may be null.
     */
    @SerializedName("playData")
    @Nullable
    public ArrayList<PlayData> playData;

    /**
     * Constructor.
     */
    public SynchronizeDuringPlaybackRequest(String serviceId, String userId, ArrayList<PlayData> playData) {
        this.serviceId = serviceId;
        this.userId = userId;
        this.playData = playData;
    }
}
