/*
 * Builds the key-issue request body from a full story ID, a cast flag string, a login flag and a
 * user ID. Unlike the other requests, the login flag arrives as a raw int and is stored without
 * conversion.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.PlayChromeCastFlagType;

public class KeyIssueRequest implements Serializable {
    /**
     * コンストラクタ
     */
    public KeyIssueRequest(String fullStoryId, String playChromeCastFlag, int loginFlag, String userId) {
        this.fullStoryId = fullStoryId;
        // A null cast flag string is replaced with the string form of
        // PlayChromeCastFlagType.UNKNOWN, so the field is never null.
        this.playChromeCastFlag = playChromeCastFlag != null ?
                playChromeCastFlag : PlayChromeCastFlagType.UNKNOWN.playChromeCastFlagString;
        this.loginFlag = loginFlag;
        this.userId = userId;
    }

    @SerializedName("fullStoryId")  public String fullStoryId;         // フルストーリーID
    @SerializedName("playChromeCastFlag")   public String playChromeCastFlag;  // 再生要求フラグ
    @SerializedName("loginFlag")    public int loginFlag;              // ログイン状態
    @SerializedName("userId")       public String userId;              // ユーザーid
}
