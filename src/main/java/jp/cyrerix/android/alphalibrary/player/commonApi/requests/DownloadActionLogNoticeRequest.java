/*
 * Carries a user token, an install ID and a list of action-log entries as one serializable body
 * whose JSON keys come from @SerializedName. The constructor stores the caller's list reference as
 * is, so later changes to that list show up in this request.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.requests;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ActionLogInfo;

public class DownloadActionLogNoticeRequest implements Serializable {

    public DownloadActionLogNoticeRequest(String userToken,
                                          String installId,
                                          ArrayList<ActionLogInfo> actionLogInfoList) {
        this.userToken = userToken;
        this.installId = installId;
        this.actionLogInfoList = actionLogInfoList;
    }

    @SerializedName("userToken")                public String userToken;                       //!< userToken
    @SerializedName("installId")                public String installId;                       //!< インストールID
    @SerializedName("actionLogInfoList")        @Nullable public ArrayList<ActionLogInfo> actionLogInfoList;   //!< ActionLog情報配列
}
