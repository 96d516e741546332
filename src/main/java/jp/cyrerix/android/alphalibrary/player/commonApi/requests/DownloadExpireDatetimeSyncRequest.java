/*
 * Pairs a user token with a list of expire-datetime entries to form one serializable body, with
 * the JSON keys userToken and expireDatetimeInfoList.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.requests;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ExpireDatetimeInfo;

public class DownloadExpireDatetimeSyncRequest implements Serializable {

    public DownloadExpireDatetimeSyncRequest(String userToken, ArrayList<ExpireDatetimeInfo> expireDatetimeInfoList) {
        this.userToken = userToken;
        // The list reference is kept, not copied, and may be null per its @Nullable mark.
        this.expireDatetimeInfoList = expireDatetimeInfoList;
    }

    @SerializedName("userToken")                public String userToken ;  //!< userToken
    @SerializedName("expireDatetimeInfoList")   @Nullable public ArrayList<ExpireDatetimeInfo> expireDatetimeInfoList;    //!< ExpireDateTime情報配列
}
