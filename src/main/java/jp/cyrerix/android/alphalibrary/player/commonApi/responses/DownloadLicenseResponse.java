/*
 * Holds the license reply: a license URL, a DRM auth ticket, a public key URL and a license
 * expiry, with a Status and an ErrorInfo. Each value is taken as is from its JSON key, so the
 * expiry stays a String and no date parsing happens in this class.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ErrorInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.Status;

public class DownloadLicenseResponse implements Serializable {

    /**
     * The constructor takes the six values in field order, so positional arguments must follow
     * licenseUrl, drmAuthTicket, publicKeyUrl, licenseExpireDatetime, status, errorInfo.
     */
    public DownloadLicenseResponse(String licenseUrl, String drmAuthTicket, String publicKeyUrl,
                                   String licenseExpireDatetime, Status status, ErrorInfo errorInfo) {
        this.licenseUrl = licenseUrl;
        this.drmAuthTicket = drmAuthTicket;
        this.publicKeyUrl = publicKeyUrl;
        this.licenseExpireDatetime = licenseExpireDatetime;
        this.status = status;
        this.errorInfo = errorInfo;
    }

    @SerializedName("licenseUrl")               public String licenseUrl;              //!< ライセンスURL
    @SerializedName("drmAuthTicket")            public String drmAuthTicket;           //!< DRM認証情報
    @SerializedName("publicKeyUrl")             public String publicKeyUrl;            //!< 公開鍵URL
    @SerializedName("licenseExpireDatetime")    public String licenseExpireDatetime;   //!< ライセンス有効期限
    @SerializedName("status")                   public Status status;                  //!< Status
    @SerializedName("errorInfo")                public ErrorInfo errorInfo;            //!< エラー情報
}
