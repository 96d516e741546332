/*
 * Records a full story id with its first play datetime and an optional expiry datetime, all as
 * unparsed strings for Gson mapping.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpireDatetimeInfo implements Serializable {

    // 本編ID
    @SerializedName("fullStoryId")
    public String fullStoryId;

    // 初回再生日時
    @SerializedName("firstPlayDatetime")
    public String firstPlayDatetime;

    // 有効期限
    @SerializedName("expireDatetime")
    public String expireDatetime;

    /**
     * This form leaves expireDatetime null; with Gson's default settings a null field is left out
     * of the JSON when serializing.
     */
    public ExpireDatetimeInfo(String fullStoryId, String firstPlayDatetime) {
        this.fullStoryId = fullStoryId;
        this.firstPlayDatetime = firstPlayDatetime;
    }

    public ExpireDatetimeInfo(String fullStoryId, String firstPlayDatetime, String expireDatetime) {
        this.fullStoryId = fullStoryId;
        this.firstPlayDatetime = firstPlayDatetime;
        this.expireDatetime = expireDatetime;
    }
}
