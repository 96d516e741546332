/*
 * Builds the request body for an access-token call, with Gson reading each public field under its
 * @SerializedName key such as grant_type. The first constructor fills the client credentials, and
 * the second chains to it and adds a login ID and password, so those two nullable fields stay null
 * when only the first constructor is used.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.requests;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.GrantType;

public class AccessTokenRequest implements Serializable {
    /**
     * コンストラクタ1
     */
    public AccessTokenRequest(GrantType grantType, String clientId, String clientSecret) {
        // A null grantType is replaced by the string of GrantType.UNKNOWN, so grant_type is never
        // null after construction.
        this.grant_type = (grantType != null) ? grantType.grantType : GrantType.UNKNOWN.grantType;
        this.client_id = clientId;
        this.client_secret = clientSecret;
    }

    /**
     * コンストラクタ2
     */
    public AccessTokenRequest(GrantType grantType, String clientId, String clientSecret,String loginId,String password) {
        this(grantType, clientId, clientSecret);
        this.login_id = loginId;
        this.password = password;
    }

    @SerializedName("grant_type")   public String grant_type;      // グラント種別
    @SerializedName("client_id")    public String client_id;       // クライアントID
    @SerializedName("client_secret")public String client_secret;   // クライアントシークレット
    @SerializedName("login_id")     @Nullable public String login_id;       // ユーザーログインID
    @SerializedName("password")     @Nullable
    public String password;      // ログインパスワード
}
