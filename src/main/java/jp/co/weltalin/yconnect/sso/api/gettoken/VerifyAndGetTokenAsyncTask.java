/*
 * Verifies an ID token and then exchanges an authorization code for tokens, as a one-shot
 * background loader. When started, it checks the ID token against the client id, nonce and code.
 * Only if that check passes does it call the token endpoint, turn the returned expiration into an
 * access token expiry and clear the stored code verifier. The result is a new BearerToken, or null
 * on failure, and it is handed to the loader callbacks.
 */
package jp.co.weltalin.yconnect.sso.api.gettoken;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.core.oauth2.TokenClient;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenVerification;
import jp.co.weltalin.yconnect.core.util.TokenUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;

public class VerifyAndGetTokenAsyncTask extends AsyncTaskLoader<BearerToken> {

    // nonce
    public final String nonce;

    // id_token
    public final String idToken;

    // code
    public final String authCode;

    /**
     * Set on the first start and never reset, so a second start of the same loader instance does
     * nothing.
     */
    private boolean loadStarted;

    public VerifyAndGetTokenAsyncTask(
            @NonNull Context context,
            @NonNull String nonce,
            @NonNull String idToken,
            @NonNull String authCode) {
        super(context);
        this.nonce = nonce;
        this.idToken = idToken;
        this.authCode = authCode;
    }

    @Override
    public void onStartLoading() {
        // Loads only once, so verification and the token request never run again with the used
        // code. LoaderManager keeps the delivered result for the callbacks.
        if (!loadStarted) {
            loadStarted = true;
            forceLoad();
        }
    }

    @Override
    public BearerToken loadInBackground() {
        try {
            YConnectLogger.debug("VerifyAndGetTokenAsyncTask", "Verification of IdToken of Grant endpoint.");
            YJLoginManager manager = YJLoginManager.getInstance();
            // The last two arguments are passed as null. A false result skips the token request
            // entirely.
            boolean result = IdTokenVerification.verify(
                    this.idToken,
                    manager.getClientId(),
                    this.nonce,
                    this.authCode,
                    null,
                    null);
            // IdToken verify
            if (result) {
                YConnectLogger.debug("VerifyAndGetTokenAsyncTask", "Request Access Token and Refresh Token.");
                // The code verifier from YJLoginManager is sent with the code, so it must still be
                // set when this runs.
                TokenClient tokenClient = new TokenClient(
                        getContext().getApplicationContext(),
                        "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/token",
                        this.authCode,
                        manager.getCustomUriScheme(),
                        manager.getClientId(),
                        manager.getCodeVerifier(),
                        YJLoginManager.getVersion());

                tokenClient.fetch();
                BearerToken bearerToken = tokenClient.getAccessToken();
                long expiration = bearerToken.getExpiration();
                String accessTokenString = bearerToken.getAccessToken();
                String refreshTokenString = bearerToken.getRefreshToken();

                TokenUtil tokenUtil = new TokenUtil();

                // exp
                long tokenExp = tokenUtil.createAccessTokenExp(expiration);

                // Successful token request, clear the code verifier
                manager.setCodeVerifier("");

                return new BearerToken(accessTokenString, tokenExp, refreshTokenString);
            }
        } catch (RefreshTokenException e) { }
        // Null is returned when verification returns false or a RefreshTokenException is thrown.
        // Other exceptions are not caught here.
        return null;
    }
}
