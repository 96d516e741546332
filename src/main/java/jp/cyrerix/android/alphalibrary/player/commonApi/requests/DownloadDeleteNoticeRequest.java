/*
 * Holds the same three values as the action-log notice body (token, install ID and action-log
 * list) under the same JSON keys. Unlike that class, installId here is marked @Nullable as well as
 * the list, and the constructor stores all three as given with no null checks or copying.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.requests;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ActionLogInfo;

public class DownloadDeleteNoticeRequest implements Serializable {

    public DownloadDeleteNoticeRequest(String userToken, String installId, ArrayList<ActionLogInfo> actionLogInfoList) {
        this.userToken = userToken;
        this.installId = installId;
        this.actionLogInfoList = actionLogInfoList;
    }

    @SerializedName("userToken")            public String userToken;                       // userToken
    @SerializedName("installId")            @Nullable public String installId;                       // インストールID
    @SerializedName("actionLogInfoList")    @Nullable
    public ArrayList<ActionLogInfo> actionLogInfoList;   // ActionLog情報配列
}
