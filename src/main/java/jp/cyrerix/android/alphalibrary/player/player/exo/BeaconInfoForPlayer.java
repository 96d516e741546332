/*
 * Serializable holder of beacon data for playback, whose fields Gson maps to the JSON keys named
 * in each annotation.
 */
package jp.cyrerix.android.alphalibrary.player.player.exo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.beacon.BeaconInfo;

public class BeaconInfoForPlayer implements Serializable {

    @SerializedName("beaconInfo")
    public final BeaconInfo beaconInfo;

    @SerializedName("fullStoryId")
    public final String fullStoryId;

    @SerializedName("playKey")
    public final String playKey;

    @SerializedName("userId")
    public final String userId;

    /**
     * The only mutable field; the constructor leaves it at 0, so it is set separately after
     * construction.
     */
    @SerializedName("playTime")
    public int playTime;

    public BeaconInfoForPlayer(BeaconInfo beaconInfo, String fullStoryId, String playKey, String userId) {
        this.beaconInfo = beaconInfo;
        this.fullStoryId = fullStoryId;
        this.playKey = playKey;
        this.userId = userId;
    }
}
