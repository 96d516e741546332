/*
 * Fetches the authorization URI over HTTP on a new thread, reads the Location header of the reply
 * and checks it with parseAuthorizationResponse, which AuthorizationWebview also uses for its
 * redirects. The state and the URI scheme are read on the calling thread before the worker starts.
 * The outcome is posted back through a main-looper Handler, and the listener field is read only at
 * delivery time.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.data.util.ParamCacheUtil;

/**
 * Authorization without a screen (prompt=none): the request is sent with the web login cookies on
 * a worker thread, and the redirect to the app's URI scheme is parsed. The result is delivered on
 * the main thread, unless removeListener was called first.
 */
public class AuthorizationClient {

    private static final String TAG = "AuthorizationClient";

    /**
     * Not final, because removeListener nulls it and a pending delivery then does nothing.
     */
    private AuthorizationListener listener;

    public AuthorizationClient(@NonNull AuthorizationListener listener) {
        this.listener = listener;
    }

    public void reqAuthorizationClient(@NonNull FragmentActivity activity, @NonNull final Uri authorizationUri) {
        final Context context = activity.getApplicationContext();
        final String scheme = YJLoginManager.getInstance().getCustomUriScheme();
        // Read before the worker starts, so the check uses the state that was cached when the
        // request was made.
        final String state = ParamCacheUtil.getState();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            AuthorizationResult result = null;
            String error = null;
            try {
                YHttpClient client = new YHttpClient();
                HttpHeaders headers = new HttpHeaders();
                headers.addCookie(CookieUtil.getYahooCookie(context));
                client.requestGet(authorizationUri.toString(), null, headers);
                String location = client.getResponseHeaders().get("Location");
                // A reply without a Location header has no redirect to read, so it counts as
                // server_error.
                if (TextUtils.isEmpty(location)) {
                    error = "server_error";
                } else {
                    result = parseAuthorizationResponse(Uri.parse(location), scheme, state);
                }
            } catch (IOException e) {
                error = "network_error";
            } catch (AuthorizationException e) {
                YConnectLogger.info(TAG, e.getMessage());
                // The parse error becomes the failure code, for example the value of the
                // redirect's error parameter.
                error = e.getError();
            }
            final AuthorizationResult finalResult = result;
            final String finalError = error;
            handler.post(() -> {
                if (listener == null) {
                    return;
                }
                // result is non-null only when parsing succeeded; otherwise error holds
                // network_error, server_error or the parse error.
                if (finalResult != null) {
                    listener.succeedAuthorization(finalResult);
                } else {
                    listener.failedAuthorization(finalError);
                }
            });
        }).start();
    }

    public void removeListener() {
        listener = null;
    }

    /**
     * Reads a redirect to customUriScheme. It must carry the given state and either an error or
     * both code and id_token; service_url is optional.
     */
    @NonNull
    public static AuthorizationResult parseAuthorizationResponse(@NonNull Uri uri, @Nullable String customUriScheme,
                                                                 @Nullable String state) throws AuthorizationException {
        if (customUriScheme == null || !uri.toString().startsWith(customUriScheme)) {
            throw new AuthorizationException("invalid_redirect_uri", "unexpected redirect: " + uri);
        }
        String error = uri.getQueryParameter("error");
        if (error != null) {
            throw new AuthorizationException(error, uri.getQueryParameter("error_description"));
        }
        // A null cached state fails every response, because there is nothing to match against.
        if (state == null || !state.equals(uri.getQueryParameter("state"))) {
            throw new AuthorizationException("invalid_state", "state does not match the request");
        }
        String code = uri.getQueryParameter("code");
        String idToken = uri.getQueryParameter("id_token");
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(idToken)) {
            throw new AuthorizationException("invalid_response", "code or id_token is missing");
        }
        // service_url is passed through as it is and is null when the parameter is absent.
        return new AuthorizationResult(code, idToken, uri.getQueryParameter("service_url"));
    }
}
