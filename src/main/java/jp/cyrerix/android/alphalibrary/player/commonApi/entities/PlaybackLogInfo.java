/*
 * Records one playback log entry: a full story id, the bit rate as an int code and a play datetime
 * string, all Gson-mapped.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.BitRateType;

public class PlaybackLogInfo implements Serializable {
    @SerializedName("fullStoryId")
    public String fullStoryId;

    @SerializedName("bitRate")
    public int bitRate;

    @SerializedName("playDatetime")
    public String playDatetime;

    /**
     * @param fullStoryId String	本編ID
     * @param bitRate BitRateType	画質
     * @param playDatetime String	再生日時
     */
    public PlaybackLogInfo(String fullStoryId, BitRateType bitRate, String playDatetime) {
        this.fullStoryId = fullStoryId;
        // Stores only the BitRateType's int code, so JSON carries a number; a null bitRate
        // argument throws NullPointerException here.
        this.bitRate = bitRate.bitRate;
        this.playDatetime = playDatetime;
    }
}
