/*
 * Holds only a Status and an ErrorInfo, read from the status and errorInfo keys; it has no
 * toString, so printing it gives Object's default text.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ErrorInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.Status;

public class DownloadCommonResponse implements Serializable {

    public DownloadCommonResponse(Status status, ErrorInfo errorInfo) {
        this.status = status;
        this.errorInfo = errorInfo;
    }

    @SerializedName("status")       public Status status;      //!< Status
    @SerializedName("errorInfo")    public ErrorInfo errorInfo;    //!< エラー情報
}
