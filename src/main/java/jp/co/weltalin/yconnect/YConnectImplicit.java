/*
 * Runs an OAuth 2.0 implicit / OpenID Connect login as one shared instance. init creates the
 * authorization request client, generateAuthorizationUri adds response_type, display, prompt and
 * the optional scope and nonce, and requestAuthorization opens that URI in a browser.
 * parseAuthorizationResponse reads the redirect URI and stores the bearer token and ID token for
 * the getters. requestCheckToken and requestUserInfo call server endpoints and keep the returned
 * objects for getIdTokenObject and getUserInfoObject. init must run before any URI is generated,
 * and a successful parse must come before getAccessToken or getAccessTokenExpiration.
 */
package jp.co.weltalin.yconnect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import jp.co.weltalin.yconnect.core.api.ApiClientException;
import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationRequestClient;
import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oauth2.ImplicitCallbackUriParser;
import jp.co.weltalin.yconnect.core.oidc.CheckIdClient;
import jp.co.weltalin.yconnect.core.oidc.CheckIdException;
import jp.co.weltalin.yconnect.core.oidc.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.IdTokenObject;
import jp.co.weltalin.yconnect.core.oidc.IdTokenVerification;
import jp.co.weltalin.yconnect.core.oidc.UserInfoClient;
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject;
import jp.co.weltalin.yconnect.core.util.StringUtil;

import org.json.JSONException;

public class YConnectImplicit {
    private static YConnectImplicit instance;
    /**
     * "token id_token" asks for the access token and the ID token together in one redirect;
     * setResponseType replaces it before the next URI is built.
     */
    private String responseType = "token id_token";
    private String display = "touch";
    private String prompt = "login";
    /**
     * A null scope or nonce leaves that parameter out of the authorization URI entirely.
     */
    private String scope = null;
    private String nonce = null;
    private BearerToken bearerToken;
    private String idToken;
    private IdTokenObject idTokenObject;
    private UserInfoObject userInfoObject;
    private AuthorizationRequestClient authorizationClient;
    private ImplicitCallbackUriParser callbackParser;

    /**
     * コンストラクタ。
     */
    protected YConnectImplicit() {
    }


    /**
     * インスタンスを取得する。
     * @return YConnectImplicit
     */
    public static YConnectImplicit getInstance() {
        // The first call creates the instance and every later call returns the same one, so
        // configuration and results held in fields are shared by all callers.
        if (instance == null) {
            instance = new YConnectImplicit();
        }
        return instance;
    }


    /**
     * 初期化を行う。
     */
    public void init(String clientId, String redirectUri, String state) {
        // Each call builds a new request client, dropping the redirect URI and state of any
        // earlier one, while this short form leaves display, prompt, scope and nonce at their
        // current values.
        authorizationClient = new AuthorizationRequestClient("https://auth.login.weltalin.co.jp/yconnect/v1/authorization", clientId);
        authorizationClient.setRedirectUri(redirectUri);
        authorizationClient.setState(state);
    }


    /**
     * 初期化を行う。
     */
    public void init(String clientId, String redirectUri, String state, String display, String[] prompt, String[] scope, String nonce) {
        authorizationClient = new AuthorizationRequestClient("https://auth.login.weltalin.co.jp/yconnect/v1/authorization", clientId);
        authorizationClient.setRedirectUri(redirectUri);
        authorizationClient.setState(state);
        this.display = display;
        this.prompt = StringUtil.implode(prompt);
        this.scope = StringUtil.implode(scope);
        this.nonce = nonce;
    }


    /**
     * Authorizationエンドポイントへ送るURLを生成する。
     * @return Uri
     */
    public Uri generateAuthorizationUri() {
        // Parameters are copied onto the client at build time, so setters called after init take
        // effect on the next generated URI; without a prior init, authorizationClient is null
        // here.
        authorizationClient.setResponseType(responseType);
        authorizationClient.setParameter("display", display);
        authorizationClient.setParameter("prompt", prompt);

        if (scope != null) {
            authorizationClient.setParameter("scope", scope);
        }

        if (nonce != null) {
            authorizationClient.setParameter("nonce", nonce);
        }

        return authorizationClient.generateAuthorizationUri();
    }


    /**
     * 認可リクエストを送信する。
     */
    public void requestAuthorization(Activity activity) {
        // 渡されたActivityからAuthorizationエンドポイントのURLを開き、Activityを終了する
        activity.startActivity(new Intent(Intent.ACTION_VIEW, generateAuthorizationUri()));
        // The activity is finished right after the view intent starts, so the redirect back has to
        // be handled by a newly launched activity that then calls parseAuthorizationResponse.
        activity.finish();
    }


    /**
     * 認可レスポンスを解析する。
     */
    public void parseAuthorizationResponse(Uri responseUri, String savedState, String savedNonce) throws AuthorizationException {
        // The state saved before the request is given to the parser together with the redirect
        // URI.
        callbackParser = new ImplicitCallbackUriParser(responseUri, savedState);
        // Callbackパースを実行する
        bearerToken = callbackParser.getAccessToken(savedNonce);
        idToken = callbackParser.getIdToken();
    }


    /**
     * Access Tokenを取得する。
     * @return String
     */
    public String getAccessToken() {
        // bearerToken stays null until a parse has succeeded, so calling this earlier throws
        // NullPointerException.
        return bearerToken.getAccessToken();
    }


    /**
     * Access Tokenの有効期限を取得する。
     * @return long
     */
    public long getAccessTokenExpiration() {
        return bearerToken.getExpiration();
    }


    /**
     * ID Tokenを取得する。
     * @return String
     */
    public String getIdToken() {
        return idToken;
    }


    /**
     * ID Tokenを検証する。
     * @param accessToken アクセストークン
     * @param clientId クライアントID
     * @param nonce nonce値
     * @return boolean
     * @throws CheckIdException
     * @throws IdTokenException
     * @throws JSONException
     */
    public boolean requestCheckToken(String accessToken, String clientId, String nonce)
        throws CheckIdException, IdTokenException, JSONException {

        CheckIdClient client = new CheckIdClient("https://auth.login.weltalin.co.jp/yconnect/v1/checktoken", accessToken);
        client.fetch();
        // The object is stored before verification, so getIdTokenObject returns it even when the
        // check below returns false.
        idTokenObject = client.getIdTokenObject();
        // The time reported by the client's response is used as the current time when the token is
        // verified.
        long nowTime = client.getResponseTime();
        return IdTokenVerification.check(clientId, nonce, idTokenObject, nowTime);
    }


    /**
     * ID Tokenオブジェクトを取得する。
     * @return IdTokenObject
     */
    public IdTokenObject getIdTokenObject() {
        return idTokenObject;
    }


    /**
     * ユーザー情報を取得する。
     * @param accessToken アクセストークン
     * @throws ApiClientException
     */
    public void requestUserInfo(String accessToken)
        throws ApiClientException {

        UserInfoClient client = new UserInfoClient(accessToken);
        client.fetchResouce("https://userinfo.yahooapis.jp/yconnect/v1/attribute", "GET");
        // When fetchResouce throws ApiClientException this line is skipped and any earlier user
        // info object is kept.
        userInfoObject = client.getUserInfoObject();
    }


    /**
     * ユーザー情報オブジェクトを取得する。
     * @return UserInfoObject
     */
    public UserInfoObject getUserInfoObject() {
        return userInfoObject;
    }


    /**
     * response_typeを設定する。
     * @param responseType response_type
     */
    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }


    /**
     * displayを設定する。
     * @param display display値
     */
    public void setDisplay(String display) {
        this.display = display;
    }


    /**
     * promptを設定する。
     * @param prompt prompt値
     */
    public void setPrompt(String... prompt) {
        // Called with no arguments, the varargs parameter is an empty array that is passed on to
        // StringUtil.implode.
        this.prompt = StringUtil.implode(prompt);
    }


    /**
     * scopeを設定する。
     * @param scope scope値
     */
    public void setScope(String... scope) {
        this.scope = StringUtil.implode(scope);
    }


    /**
     * nonceを設定する。
     * @param nonce nonce値
     */
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }


    /**
     * 認可通信時のSSL証明書検証を無視する。
     */
    public static void disableSSLCheck() {
        // Static, so it acts through YHttpClient rather than through any setting held by this
        // instance.
        YHttpClient.disableSSLCheck();
    }


    /**
     * 認可通信時のSSL証明書検証を有効化する。
     */
    public static void enableSSLCheck() {
        YHttpClient.enableSSLCheck();
    }


}
