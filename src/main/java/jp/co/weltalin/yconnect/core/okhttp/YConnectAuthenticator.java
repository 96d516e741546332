/*
 * Recovers from expired-token responses. OkHttp calls authenticate after an auth challenge, and
 * this retries the request with a refreshed access token only when the WWW-Authenticate header
 * reports the invalid_token error. Returning null tells OkHttp to stop and hand back the response
 * unchanged. The user ID is cached the same way as in the header interceptor.
 */
package jp.co.weltalin.yconnect.core.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.core.util.AuthUtil;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 *TokenExpireエラー時のリカバリー処理の{@link Authenticator}実装クラス
 */
public class YConnectAuthenticator implements Authenticator {

    public Context context;

    public String yid = null;//Cache yid
    public YJLoginManager loginManager = YJLoginManager.getInstance();

    public YConnectAuthenticator(@NonNull Context context) {
        this.context = context;
    }

    public YConnectAuthenticator(@NonNull Context context, @NonNull String yid) {
        this.context = context;
        this.yid = yid;
    }

    @Override
    public Request authenticate(Route route, Response response) throws RefreshTokenException {

        String wwwAuth = response.header("WWW-Authenticate");
        // A response without a WWW-Authenticate header gives no error code to act on, so no retry
        // is made.
        if (wwwAuth == null) {
            return null;
        }

        Map<String, String> wwwAuthMap = AuthUtil.extractWWWAuthHeader(wwwAuth);
        String error = wwwAuthMap.get("error");
        // For example, an error entry of invalid_token leads to a refresh, while any other error
        // value or a missing error entry returns null.
        if (!"invalid_token".equals(error)) {
            return null;
        }

        //yidを読み込み
        if (yid == null) {
            yid = loginManager.loadYid(context);
        }

        // With no stored user ID there is no account to refresh, so the response is given up on.
        if (yid == null) {
            return null;
        }

        //リフレッシュ処理
        String newAccessToken = loginManager.refreshToken(context, yid);

        // Rebuilds the request that drew this response, replacing its Authorization header with
        // the new token so the retry carries it.
        return response.request().newBuilder()
                .header("Authorization", "Bearer " + newAccessToken)
                .build();
    }
}
