/*
 * Builds the download URL request body from a full story ID, user token, bit rate and install ID,
 * with the BitRateType enum turned into its int code so the JSON carries a number.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.requests;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.BitRateType;

public class DownloadUrlRequest implements Serializable {

    public DownloadUrlRequest(String fullStoryId, String userToken, BitRateType bitRate, String installId) {
        this.fullStoryId = fullStoryId;
        this.userToken = userToken;
        // A null bitRate throws here, as there is no fallback like the UNKNOWN default used in
        // KeyAuthRequest.
        this.bitRate = bitRate.bitRate;
        this.installId = installId;
    }

    @SerializedName("fullStoryId")  public String fullStoryId; //!< フルストーリーID
    @SerializedName("userToken")    public String userToken;   //!< userToken
    @SerializedName("bitRate")      public int bitRate;        //!< ビットレート
    @SerializedName("installId")    @Nullable public String installId;     //!< インストールID
}
