/*
 * Builds the form parameters of one of two token grants in its constructor; fetch then posts them
 * with a new YHttpClient and reads the JSON reply into a BearerToken and an optional ID token.
 * Every failure (unreachable server, a body that is not JSON, a status other than 200, or no
 * access_token) is thrown as RefreshTokenException, whose needsLogin tells a dead grant from a
 * passing error. The getters return null until fetch has succeeded.
 */
package jp.co.weltalin.yconnect.core.oauth2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token endpoint client: exchanges an authorization code (with its PKCE verifier) or a refresh
 * token for tokens. fetch blocks, so it must run off the main thread.
 */
public class TokenClient {

    private final HttpParameters parameters = new HttpParameters();
    private final String endpointUrl;
    private BearerToken accessToken;
    private String idToken;

    /**
     * Authorization code grant.
     */
    public TokenClient(@NonNull Context context, @NonNull String endpointUrl, @NonNull String code,
                       String redirectUri, String clientId, @Nullable String codeVerifier, String sdk) {
        this.endpointUrl = endpointUrl;
        parameters.put("grant_type", "authorization_code");
        parameters.put("code", code);
        parameters.put("redirect_uri", redirectUri);
        parameters.put("client_id", clientId);
        // A null or empty verifier sends no code_verifier field at all, rather than an empty one.
        if (codeVerifier != null && !codeVerifier.isEmpty()) {
            parameters.put("code_verifier", codeVerifier);
        }
        parameters.put("sdk", sdk);
    }

    /**
     * Refresh token grant.
     */
    public TokenClient(@NonNull Context context, @NonNull String endpointUrl,
                       @NonNull String refreshToken, String clientId, String sdk) {
        this.endpointUrl = endpointUrl;
        parameters.put("grant_type", "refresh_token");
        parameters.put("refresh_token", refreshToken);
        parameters.put("client_id", clientId);
        parameters.put("sdk", sdk);
    }

    /**
     * Sends the request. The token's expiration is the lifetime in seconds (expires_in); a refresh
     * response without refresh_token gives a token whose refresh token is null.
     */
    public void fetch() throws RefreshTokenException {
        YHttpClient client = new YHttpClient();
        try {
            client.requestPost(endpointUrl, parameters, null);
        } catch (IOException e) {
            // Transport failures get the fixed code network_error, for which needsLogin is false.
            throw new RefreshTokenException("network_error", e.getMessage());
        }
        JSONObject json;
        try {
            // A null body is parsed as an empty string, which JSONObject rejects, so it ends in
            // the server_error branch below.
            json = new JSONObject(client.getResponseBody() == null ? "" : client.getResponseBody());
        } catch (JSONException e) {
            // The status goes into the description because a reply that is not JSON has no error
            // field to report.
            throw new RefreshTokenException("server_error", "status " + client.getStatusCode());
        }
        // The body is parsed before the status is checked so that an error reply's code, such as
        // invalid_grant for a revoked refresh token, reaches the caller; an error reply without an
        // error key becomes server_error.
        if (client.getStatusCode() != 200) {
            YConnectLogger.error("TokenClient", "token error: " + json.optString("error"));
            throw new RefreshTokenException(json.optString("error", "server_error"),
                    json.optString("error_description"));
        }
        String access = json.optString("access_token");
        if (access.isEmpty()) {
            throw new RefreshTokenException("server_error", "access_token is missing");
        }
        String refresh = json.optString("refresh_token");
        // optLong gives 0 when expires_in is absent or not a number, so such a token has lifetime
        // 0; an empty refresh_token is kept as null.
        accessToken = new BearerToken(access, json.optLong("expires_in"), refresh.isEmpty() ? null : refresh);
        String id = json.optString("id_token");
        idToken = id.isEmpty() ? null : id;
    }

    public BearerToken getAccessToken() {
        return accessToken;
    }

    @Nullable
    public String getIdToken() {
        return idToken;
    }
}
