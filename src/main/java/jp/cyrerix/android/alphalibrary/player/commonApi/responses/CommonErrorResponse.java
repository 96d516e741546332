/*
 * Pairs a Status and an ErrorInfo from a failed call and formats both for logging. toString prints
 * the code and message from status, then the code and notice from errorInfo, and writes "Status is
 * null" or "ErrorInfo is null" for a missing object.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.responses;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ErrorInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.Status;

public class CommonErrorResponse {
    /**
     * コンストラクタ
     */
    public CommonErrorResponse(Status status, ErrorInfo errorInfo) {
        this.status = status;
        this.errorInfo = errorInfo;
    }

    public Status status;     //!< Status
    public ErrorInfo errorInfo; //!< エラー情報

    @Override
    public String toString() {
        // For example, with status null and an errorInfo whose code is c and notice is n, the text
        // is "Status is null, ErrorCode: c, Notice: n".
        StringBuilder builder = new StringBuilder();
        if (status != null) {
            builder.append("StatusCode: ");
            builder.append(status.code);
            builder.append(", Message: ");
            builder.append(status.message);
        } else {
            builder.append("Status is null");
        }
        builder.append(", ");
        if (errorInfo != null) {
            builder.append("ErrorCode: ");
            builder.append(errorInfo.code);
            builder.append(", Notice: ");
            builder.append(errorInfo.notice);
        } else {
            builder.append("ErrorInfo is null");
        }
        return builder.toString();
    }
}
