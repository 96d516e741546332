/*
 * Pairs a user token with a list of playback-log entries as one serializable body, sent under the
 * keys userToken and playbackLogInfoList.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.requests;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.PlaybackLogInfo;

public class DownloadPlaylogSyncRequest implements Serializable {

    public DownloadPlaylogSyncRequest(String userToken, ArrayList<PlaybackLogInfo> playbackLogInfoList) {
        this.userToken = userToken;
        // The caller's list is stored by reference and is allowed to be null.
        this.playbackLogInfoList = playbackLogInfoList;
    }

    @SerializedName("userToken")            public String userToken ;  // userToken
    @SerializedName("playbackLogInfoList")  @Nullable
    public ArrayList<PlaybackLogInfo> playbackLogInfoList;    // 再生ログ情報
}
