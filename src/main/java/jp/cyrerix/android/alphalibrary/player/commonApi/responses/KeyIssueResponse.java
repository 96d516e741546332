/*
 * Holds the key-issue reply: a Status, the play key to use, a cast flag and an ErrorInfo. The flag
 * arrives as an int, and getPlayChromeCastFlag turns it into a PlayChromeCastFlagType on each
 * call, while the request side sends the same flag as a string.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ErrorInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.Status;
import jp.cyrerix.android.alphalibrary.player.commonApi.types.PlayChromeCastFlagType;

public class KeyIssueResponse implements Serializable {
    /**
     * コンストラクタ
     */
    public KeyIssueResponse(Status status, String playKey, int playChromeCastFlag, ErrorInfo errorInfo) {
        this.status = status;
        this.playKey = playKey;
        this.playChromeCastFlag = playChromeCastFlag;
        this.errorInfo = errorInfo;
    }

    @SerializedName("status")               public Status status;              // Status
    @SerializedName("playKey")              public String playKey;             // 再生用プレイキー
    @SerializedName("playChromeCastFlag")   public int playChromeCastFlag;     // 再生要求フラグ
    @SerializedName("errorInfo")            public ErrorInfo errorInfo;        // エラー情報

    /**
     * The result comes from PlayChromeCastFlagType.value, so how an unmatched int is handled
     * depends on that method.
     */
    public PlayChromeCastFlagType getPlayChromeCastFlag() {
        return PlayChromeCastFlagType.value(playChromeCastFlag);
    }
}
