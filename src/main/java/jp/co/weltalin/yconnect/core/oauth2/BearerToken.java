package jp.co.weltalin.yconnect.core.oauth2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An OAuth 2.0 bearer access token with its expiration and, when issued, its refresh token.
 * The expiration is in seconds: a lifetime as the token endpoint returns it, or an epoch time once
 * converted for storage.
 */
public class BearerToken {

    private final String accessToken;
    private final long expiration;
    private final String refreshToken;

    public BearerToken(@NonNull String accessToken, long expiration) {
        this(accessToken, expiration, null);
    }

    public BearerToken(@NonNull String accessToken, long expiration, @Nullable String refreshToken) {
        this.accessToken = accessToken;
        this.expiration = expiration;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiration() {
        return expiration;
    }

    @Nullable
    public String getRefreshToken() {
        return refreshToken;
    }
}
