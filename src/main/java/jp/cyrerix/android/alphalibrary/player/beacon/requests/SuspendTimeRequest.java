/*
 * Request for the suspend-position check. It holds the story, service and user IDs, all final and
 * serialized under their annotated Gson keys.
 */
package jp.cyrerix.android.alphalibrary.player.beacon.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request: 中断位置確認
 */
public class SuspendTimeRequest implements Serializable {

    /* Attributes */
    @SerializedName("fullStoryId")
    public final String fullStoryId;

    @SerializedName("serviceId")
    public final String serviceId;

    @SerializedName("userId")
    public final String userId;


    /**
     * Constructor.
     */
    public SuspendTimeRequest(String fullStoryId, String serviceId, String userId) {
        this.fullStoryId = fullStoryId;
        this.serviceId = serviceId;
        this.userId = userId;
    }
}
