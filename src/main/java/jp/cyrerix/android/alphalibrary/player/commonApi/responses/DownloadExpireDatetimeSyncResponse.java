/*
 * Holds the reply to the expire-datetime sync: an array of expire-datetime entries together with a
 * Status and an ErrorInfo.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ErrorInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ExpireDatetimeInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.Status;

public class DownloadExpireDatetimeSyncResponse implements Serializable {

    public DownloadExpireDatetimeSyncResponse(ExpireDatetimeInfo[] expireDatetimeInfo, Status status, ErrorInfo errorInfo) {
        this.expireDatetimeInfo = expireDatetimeInfo;
        this.status = status;
        this.errorInfo = errorInfo;
    }

    /**
     * The JSON key is expireDatetimeInfoList, matching the request's list key, but here it is read
     * into a plain array rather than an ArrayList.
     */
    @SerializedName("expireDatetimeInfoList")   public ExpireDatetimeInfo[] expireDatetimeInfo;
    @SerializedName("status")                   public Status status;      //!< Status
    @SerializedName("errorInfo")                public ErrorInfo errorInfo;    //!< エラー情報
}
