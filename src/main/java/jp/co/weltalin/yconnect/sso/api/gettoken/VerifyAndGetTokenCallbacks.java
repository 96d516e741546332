package jp.co.weltalin.yconnect.sso.api.gettoken;

import androidx.annotation.Nullable;

import jp.co.weltalin.yconnect.core.oauth2.BearerToken;

/**
 * Result of ID token verification and code exchange; null when either failed.
 */
public interface VerifyAndGetTokenCallbacks {
    void onVerifyAndGetTokenFinished(@Nullable BearerToken bearerToken);
}
