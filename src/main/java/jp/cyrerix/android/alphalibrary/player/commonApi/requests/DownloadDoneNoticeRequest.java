/*
 * Builds the body sent with a full story ID, user token, bit rate and install ID, converting the
 * BitRateType enum to its int code at construction.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.requests;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.BitRateType;

public class DownloadDoneNoticeRequest implements Serializable {

    public DownloadDoneNoticeRequest(String fullStoryId, String userToken, BitRateType bitRate, String installId) {
        this.fullStoryId = fullStoryId;
        this.userToken = userToken;
        // bitRate must not be null, since its bitRate field is read without a check; installId
        // alone is marked nullable.
        this.bitRate = bitRate.bitRate;
        this.installId = installId;
    }

    @SerializedName("fullStoryId")  public String fullStoryId;     // フルストーリーID
    @SerializedName("userToken")    public String userToken;       // userToken
    @SerializedName("bitRate")      public int bitRate;            // ビットレート
    @SerializedName("installId")    @Nullable public String installId;         // インストールID
}
