package jp.co.weltalin.yconnect.sso.api.gettoken;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import jp.co.weltalin.yconnect.AppLoginExplicit;
import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oauth2.TokenException;
import jp.co.weltalin.yconnect.core.oidc.CheckIdException;
import jp.co.weltalin.yconnect.core.oidc.IdTokenObject;
import jp.co.weltalin.yconnect.core.util.TokenUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;

/**
 * GetTokenLoader class is AsyncTaskLoader<Boolean> which uses AppLoginExplicit to exchange an authorization code for tokens in background.
 * When access token and refresh token are gotten successful, it returns true, otherwise returns false.
 *
 */
public class GetTokenLoader extends AsyncTaskLoader<Boolean> {
    private static final String logTag = GetTokenLoader.class.getSimpleName();

    private AppLoginExplicit appLogin;
    private Context context;
    private String code;
    private String nonce;
    private String clientId;
    private String redirectUri;
    private String idToken;

    public GetTokenLoader(Context context, String code, String nonce, String clientId, String redirectUri) {
        super(context);
        this.context = context;
        this.clientId = clientId;
        this.code = code;
        this.nonce = nonce;
        this.redirectUri = redirectUri;
    }

    @Override
    public Boolean loadInBackground(){
        YConnectLogger.info(logTag, "Request Access Token and Refresh Token.");
        // バックグランドで認可コードを、アクセストークン・リフレッシュトークンに交換
        // Get access token and refresh token from authorization code synchronously in background.
        appLogin = AppLoginExplicit.getInstance();
        try{
            // Each call below may throw. Any throw skips the rest, including the delete and the
            // saves, and the loader then returns false.
            appLogin.requestToken(this.code, redirectUri, clientId);
            String accessToken = appLogin.getAccessToken();

            // サーバーから返却されるアクセストークンの有効期限
            // Expiration of access token as returned by the server.
            long expirationParam = appLogin.getAccessTokenExpiration();

            String refreshToken = appLogin.getRefreshToken();
            idToken = appLogin.getIdToken();

            // 保存用のアクセストークン有効期限を作成
            // Create the expiration of access token to be stored.
            long accessTokenExp = (new TokenUtil()).createAccessTokenExp(expirationParam);
            // Stores the expiration derived by TokenUtil, not the raw value from the server.
            BearerToken token = new BearerToken(accessToken, accessTokenExp, refreshToken);

            // バックグランドでCheckToken（IdToken検証）
            // Request CheckToken (Verify IdToken) synchronously in background.
            YConnectLogger.info(logTag, "Request CheckToken.");
            // The ID token is checked against the nonce and client ID before anything is deleted
            // or saved, so a failed check leaves earlier stored tokens in place.
            appLogin.requestCheckToken(idToken, nonce, clientId);
            IdTokenObject idTokenObject = appLogin.getIdTokenObject();

            // Delete stored tokens
            TokenUtil.deleteToken(context);

            // Reached only after both requests succeed. Old tokens are deleted first, then the new
            // set is written. init must run before the saves.
            DataManager dm = DataManager.getInstance();
            dm.init(context);
            dm.saveAccessToken(token);
            dm.saveIdToken(idTokenObject);
            dm.saveIdTokenString(idToken);

            return new Boolean(true);

            // アクセストークン取得エラー
            // Failed to get Access Token
        } catch (TokenException e){
            YConnectLogger.error(logTag, "error=" + e.getError() + ", error_description=" + e.getErrorDescription());
            // IdToken検証エラー
            // Failed to verify IdToken
        } catch (CheckIdException e){
            YConnectLogger.error(logTag, "error=" + e.getError() + ", error_description=" + e.getErrorDescription());
            // その他のエラー
            // Other errors
        } catch (Exception e){
            YConnectLogger.error(logTag, "error=" + e.getMessage());
        }
        // Reached only when a step threw.
        return new Boolean(false);
    }

    @Override
    protected void onStartLoading() {
        // No result is cached, so every start of the loader reruns the whole exchange and check.
        forceLoad();
    }
}
