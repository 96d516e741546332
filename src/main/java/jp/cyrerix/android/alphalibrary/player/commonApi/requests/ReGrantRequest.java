/*
 * Builds the re-grant body from a re-grant key and a login flag, turning a null LoginFlagType into
 * the code of LoginFlagType.UNKNOWN.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.LoginFlagType;

public class ReGrantRequest implements Serializable {

    public ReGrantRequest(String reGrantKey, LoginFlagType loginFlag) {
        this.reGrantKey = reGrantKey;
        this.loginFlag = loginFlag != null ? loginFlag.loginFlag : LoginFlagType.UNKNOWN.loginFlag;
    }

    /**
     * The JSON key is regrantKey, with a lower-case g, not the field's own spelling.
     */
    @SerializedName("regrantKey")   public String reGrantKey;      // ReGrantKey
    @SerializedName("loginFlag")    public int loginFlag;          // ログイン状態
}
