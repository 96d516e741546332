package jp.co.weltalin.yconnect.core.oidc;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Attributes from the UserInfo endpoint. sub is the user's GUID. Stored as Gson JSON by
 * DataManager, so the fields keep these names.
 */
public class UserInfoObject {

    private String sub;
    private String nickname;
    private String name;

    /**
     * An empty object: no user.
     */
    public UserInfoObject() {
    }

    public UserInfoObject(JSONObject json) {
        this.sub = json.optString("sub", null);
        this.nickname = json.optString("nickname", null);
        this.name = json.optString("name", null);
    }

    @Nullable
    public String getSub() {
        return sub;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    @Nullable
    public String getName() {
        return name;
    }
}
