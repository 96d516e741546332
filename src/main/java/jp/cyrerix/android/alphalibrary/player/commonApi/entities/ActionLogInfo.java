/*
 * Carries one download action log entry as Gson-mapped fields. The constructor takes BitRateType
 * and DownloadActionType values but keeps only their int codes, so serialized output holds plain
 * numbers. Both datetime and message are stored as given, with no parsing or checks.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.BitRateType;
import jp.cyrerix.android.alphalibrary.player.commonApi.types.DownloadActionType;

public class ActionLogInfo implements Serializable {

    @SerializedName("fullStoryId")
    public String fullStoryId;

    @SerializedName("bitRate")
    public int bitRate;

    @SerializedName("downloadActionId")
    public int downloadActionId;

    @SerializedName("actionMessage")
    public String actionMessage;

    @SerializedName("actionDatetime")
    public String actionDatetime;

    /**
     * @param fullStoryId String	本編ID
     * @param bitRate BitRateType	画質
     * @param downloadActionId DownloadActionType	ダウンロードアクション
     * @param actionMessage String	アクションメッセージ
     * @param actionDatetime String	アクションログ保存時間
     */
    public ActionLogInfo(String fullStoryId, BitRateType bitRate, DownloadActionType downloadActionId, String actionMessage, String actionDatetime) {
        this.fullStoryId = fullStoryId;
        // Unwraps the enum to its int code; a null bitRate argument throws NullPointerException
        // here, as does a null downloadActionId on the next line.
        this.bitRate = bitRate.bitRate;
        this.downloadActionId = downloadActionId.downloadAction;
        this.actionMessage = actionMessage;
        this.actionDatetime = actionDatetime;
    }
}
