/*
 * Request for the double-playback check. It carries the story, play key, user and service IDs plus
 * a play time, each under its annotated Gson key.
 */
package jp.cyrerix.android.alphalibrary.player.beacon.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request: 二重再生チェック
 */
public class DoubleViewingRequest implements Serializable {

    /* Attributes */
    @SerializedName("fullStoryId")
    public final String fullStoryId;

    @SerializedName("playKey")
    public final String playKey;

    @SerializedName("userId")
    public final String userId;

    @SerializedName("serviceId")
    public final String serviceId;

    /**
     * This is the only non-final field, so the play time can change after construction while the
     * IDs stay fixed.
     */
    @SerializedName("playTime")
    public int playTime;


    /**
     * Constructor.
     */
    public DoubleViewingRequest(String fullStoryId, String playKey, String userId, String serviceId, int playTime) {
        this.fullStoryId = fullStoryId;
        this.playKey = playKey;
        this.userId = userId;
        this.serviceId = serviceId;
        this.playTime = playTime;
    }
}
