package jp.co.weltalin.yconnect.sso;

import androidx.annotation.Nullable;

/**
 * A failed login step. errorCode is the authorization error (such as interaction_required) or an
 * SDK code such as get_token_error.
 */
public class YJLoginException extends Exception {

    private final String errorCode;

    public YJLoginException(@Nullable String errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    @Nullable
    public String getErrorCode() {
        return errorCode;
    }
}
