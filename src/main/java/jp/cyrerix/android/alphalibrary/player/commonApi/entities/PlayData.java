/*
 * Records when one story's playback started and how long it played, keyed by full story id; all
 * three values are unparsed strings mapped by Gson.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayData implements Serializable {

    @SerializedName("fullStoryId")
    public String fullStoryId;

    @SerializedName("playStartDateTime")
    public String playStartDateTime;

    @SerializedName("playTime")
    public String playTime;

    /**
     * @param fullStoryId String	本編ID
     * @param playStartDateTime String 再生開始日時
     * @param playTime String 再生時間
     */
    public PlayData(String fullStoryId, String playStartDateTime, String playTime) {
        this.fullStoryId = fullStoryId;
        this.playStartDateTime = playStartDateTime;
        // playTime is kept as text, unlike MovieInfo.getSuspendTime(), so callers that need a
        // number must parse it themselves.
        this.playTime = playTime;
    }
}
