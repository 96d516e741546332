package jp.co.weltalin.yconnect.core.oauth2;

import java.io.IOException;

/**
 * Failure of a token endpoint request (code exchange or refresh). error is the OAuth error code,
 * or "network_error" when the server could not be reached. It is an IOException so that it can
 * leave an OkHttp Authenticator and reach the caller of the request.
 */
public class RefreshTokenException extends IOException {

    private final String error;
    private final String errorDescription;

    public RefreshTokenException(String error, String errorDescription) {
        super(error + ": " + errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * True when the grant itself is no longer usable (revoked or expired refresh token, or none
     * stored), so only a new login can recover.
     */
    public boolean needsLogin() {
        return "invalid_grant".equals(error) || "login_required".equals(error);
    }
}
