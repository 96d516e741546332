/*
 * Holds the download URL reply: the URL string, a numeric user ID, and the Status and ErrorInfo
 * pair.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ErrorInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.Status;

public class DownloadUrlResponse implements Serializable {

    public DownloadUrlResponse(String downloadUrl, int userId, Status status, ErrorInfo errorInfo) {
        this.downloadUrl = downloadUrl;
        this.userId = userId;
        this.status = status;
        this.errorInfo = errorInfo;
    }

    @SerializedName("downloadUrl")  public String downloadUrl; //!< ダウンロードURL
    /**
     * This is an int, so if the userId key is absent, Gson leaves it at 0 rather than null.
     */
    @SerializedName("userId")       public int userId;         //!< ユーザーID
    @SerializedName("status")       public Status status;      //!< Status
    @SerializedName("errorInfo")    public ErrorInfo errorInfo;//!< エラー情報
}
