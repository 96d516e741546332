/*
 * AuthorizationClient and AuthorizationWebview both report here, on the main thread, with either
 * the parsed result or an error code.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Outcome of an authorization request.
 */
public interface AuthorizationListener {
    void succeedAuthorization(@NonNull AuthorizationResult authorizationResult);

    void failedAuthorization(@Nullable String errorCode);
}
