/*
 * Holds the re-grant reply: a play URL, a full story ID, a DRM auth ticket, a PSSH string and a
 * license URL, with a Status and an ErrorInfo. All values are plain strings read from their JSON
 * keys, so the PSSH and the ticket arrive as text and are not decoded here.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ErrorInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.Status;

public class ReGrantResponse implements Serializable {

    /**
     * Arguments follow field order, with status first and errorInfo last, unlike
     * DownloadLicenseResponse, where status and errorInfo both come last.
     */
    public ReGrantResponse(Status status,
                           String playUrl, String fullStoryId, String drmAuthTicket,
                           String pssh, String licenseUrl, ErrorInfo errorInfo) {
        this.status = status;
        this.playUrl = playUrl;
        this.fullStoryId = fullStoryId;
        this.drmAuthTicket = drmAuthTicket;
        this.pssh = pssh;
        this.licenseUrl = licenseUrl;
        this.errorInfo = errorInfo;
    }

    @SerializedName("status")           public Status status;                  //!< ステータス
    @SerializedName("playUrl")          public String playUrl;                 //!< 再生URL
    @SerializedName("fullStoryId")      public String fullStoryId;             //!< フルストーリーID
    @SerializedName("drmAuthTicket")    public String drmAuthTicket;           //!< DRM認証情報
    @SerializedName("pssh")             public String pssh;                    //!< PSSH
    @SerializedName("licenseUrl")       public String licenseUrl;              //!< ライセンスURL
    @SerializedName("errorInfo")        public ErrorInfo errorInfo;            //!< エラー情報
}
