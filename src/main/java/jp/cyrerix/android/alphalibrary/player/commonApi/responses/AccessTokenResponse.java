package jp.cyrerix.android.alphalibrary.player.commonApi.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of authorize/access_token: the token that the key requests then carry.
 */
public class AccessTokenResponse implements Serializable {

    @SerializedName("access_token")
    public String access_token;

    public AccessTokenResponse(String access_token) {
        this.access_token = access_token;
    }
}
