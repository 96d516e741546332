/*
 * Drives one login attempt from the authorization request to stored tokens and a result on
 * LoginListener. authorization() first makes sure YJLoginManager holds a snonce, reading one from
 * shared data if it is blank. It then builds the request URI and either sends it through
 * AuthorizationClient with no screen (response type "none") or shows it in an
 * AuthorizationWebview. Success starts a loader that returns a BearerToken, and
 * onVerifyAndGetTokenFinished stores the tokens under the yid from the ID token before
 * notifySuccess reports to the listener and saves shared data. Every ending path nulls listener
 * and activity, so later callbacks reach no listener.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.util.TokenUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.data.util.ParamCacheUtil;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedDataListener;
import jp.co.weltalin.yconnect.sso.aidl.SaveSharedData;
import jp.co.weltalin.yconnect.sso.aidl.SaveSharedDataListener;
import jp.co.weltalin.yconnect.sso.api.authorization.AppAuthorizationRequest;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationClient;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationListener;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationWebview;
import jp.co.weltalin.yconnect.sso.api.gettoken.VerifyAndGetTokenAsyncTaskCallbacks;
import jp.co.weltalin.yconnect.sso.api.gettoken.VerifyAndGetTokenCallbacks;
import jp.co.weltalin.yconnect.sso.util.AppLoginDataUtil;

public class LoginClient implements AuthorizationListener, VerifyAndGetTokenCallbacks {
    /**
     * Either "none", which takes the screenless AuthorizationClient path and skips onDisplayScreen
     * and onHideScreen, or any other value, which takes the WebView path.
     */
    public final String responseType;

    public final SSOLoginTypeDetail loginTypeDetail;

    /**
     * Set to null when the login ends, together with listener, and used until then as the owner of
     * the loader started in succeedAuthorization.
     */
    public FragmentActivity activity;

    public LoginListener listener;

    public AuthorizationClient authorizationClient;

    @VisibleForTesting
    public AuthorizationResult authorizationResult;

    public Context context;

    public String serviceUrl;

    public AuthorizationWebview authorizationWebview;

    public static final String AUTHORIZATION_ERROR_INTERACTION_REQUIRED = "interaction_required";

    public LoginClient(@NonNull FragmentActivity activity,
                @NonNull LoginListener listener,
                @NonNull String responseType,
                @NonNull SSOLoginTypeDetail loginTypeDetail) {

        this.activity = activity;
        // The application context is kept separately because it is still used in later callbacks,
        // after activity has been set to null.
        this.context = activity.getApplicationContext();
        this.listener = listener;
        this.responseType = responseType;
        this.loginTypeDetail = loginTypeDetail;
    }

    public void authorization() {
        // The request needs a snonce: when the manager has none, it is fetched from shared data
        // first, and the URI is built only inside that callback, so the request waits for the
        // lookup.
        if (TextUtils.isEmpty(YJLoginManager.getInstance().getSnonce())) {
            new GetSharedData(context).perform(new GetSharedDataListener() {
                @Override
                public void onFinishedGetSharedData(SharedData sharedData) {
                    // A missing or empty shared snonce does not stop the login; the request goes
                    // ahead with whatever the manager holds.
                    if (sharedData != null && !TextUtils.isEmpty(sharedData.getSharedSnonce())) {
                        YJLoginManager.getInstance().setSnonce(sharedData.getSharedSnonce());
                    }
                    authorization(AppAuthorizationRequest.generateUri(responseType, loginTypeDetail, serviceUrl));
                }
            });
        } else {
            authorization(AppAuthorizationRequest.generateUri(responseType, loginTypeDetail, serviceUrl));
        }
    }

    public void authorization(@NonNull Uri authorizationRequestUri) {
        // Silent path: no screen is shown and the result comes back to this object as
        // AuthorizationListener.
        if ("none".equals(responseType)) {
            authorizationClient = new AuthorizationClient(this);
            authorizationClient.reqAuthorizationClient(activity, authorizationRequestUri);
        } else {
            // The listener is told before the WebView is created so the caller can show its
            // screen; succeedAuthorization later pairs this with onHideScreen.
            if (listener != null) {
                listener.onDisplayScreen();
            }

            authorizationWebview = new AuthorizationWebview(activity);
            authorizationWebview.perform(authorizationRequestUri, this);
        }
    }

    @Override
    public void succeedAuthorization(@NonNull AuthorizationResult authorizationResult) {
        YConnectLogger.debug("LoginClient", "Authorization success.");
        // Only the "none" path creates authorizationClient, so it is null after a WebView
        // authorization.
        if (authorizationClient != null) {
            authorizationClient.removeListener();
        }
        if (!"none".equals(responseType) && listener != null) {
            listener.onHideScreen();
        }

        this.authorizationResult = authorizationResult;

        // Bundleにパラメータを設定
        Bundle ssoSourceBundle = new Bundle();
        // The cached nonce plus the code and ID token from the result form the loader's input
        // bundle.
        ssoSourceBundle.putString("nonce", ParamCacheUtil.getNonce());
        ssoSourceBundle.putString("code",
                this.authorizationResult.getCode());
        ssoSourceBundle.putString("id_token",
                this.authorizationResult.getIdToken());

        VerifyAndGetTokenAsyncTaskCallbacks loaderCallbacks = new VerifyAndGetTokenAsyncTaskCallbacks(context, this);
        // Loader id 0: if this activity's LoaderManager already holds a loader with that id,
        // initLoader reuses it instead of starting a new one with this bundle.
        LoaderManager.getInstance(activity).initLoader(0, ssoSourceBundle, loaderCallbacks);
    }

    @Override
    public void failedAuthorization(@Nullable String errorCode) {
        YConnectLogger.info("LoginClient", "Authorization failed. errorCode:" + errorCode);
        if (authorizationClient != null) {
            authorizationClient.removeListener();
        }

        // A null errorCode is passed through as is; OneTapLoginActivity compares this code with
        // "interaction_required" to choose a retry.
        YJLoginException exception = new YJLoginException(errorCode, "failed to authorization.");
        if (listener != null) {
            listener.onFailureLogin(exception);
        }
        listener = null;
        activity = null;
    }

    @Nullable
    public WebView getWebView() {
        // Null until the WebView path has run, and it stays null on the "none" path.
        WebView webview = null;
        if (authorizationWebview != null) {
            webview = authorizationWebview.getWebview();
        }
        return webview;
    }

    @Override
    public void onVerifyAndGetTokenFinished(BearerToken bearerToken) {
        YConnectLogger.debug("LoginClient", "onGetTokenLoaderFinished.");

        // A null token is reported as get_token_error, and nothing is stored.
        if (bearerToken == null) {
            YJLoginException exception = new YJLoginException("get_token_error", "failed to get token.");
            if (listener != null) {
                listener.onFailureLogin(exception);
            }
            listener = null;
            activity = null;
            return;
        }
        DataManager dataManager = DataManager.getInstance();
        // This is the result saved in succeedAuthorization, which started the loader.
        String idTokenString = authorizationResult.getIdToken();
        boolean isSaveSuccessful = true;
        String yid = null;
        try {
            // IdToken から yid を取得する
            IdTokenObject idTokenObject = new IdTokenObject(idTokenString);
            // The yid is the key that every item stored below is filed under.
            yid = idTokenObject.getYid();
        } catch (IdTokenException exception) {
            YConnectLogger.error("LoginClient", "error=" + exception.getMessage());
            isSaveSuccessful = false;
        }

        // Any tokens already stored for this yid are deleted first, then the access token, the raw
        // ID token and the yid account key are saved, so the new set replaces the old one.
        if (isSaveSuccessful) {
            // Token 保存の前にいったん削除する
            TokenUtil.deleteToken(context, yid);
            // Bearer Token を保存する
            dataManager.saveAccessToken(context,
                            yid,
                            bearerToken);
            // IdTokenObject 保存する。
            dataManager.saveIdTokenString(context,
                            yid,
                            idTokenString);
            // ログインしたYIDを保存する
            dataManager.addLoginYIDAccountKey(context, yid);
        }

        if (!isSaveSuccessful) {
            YConnectLogger.error("LoginClient", "failed to save token.");
            YJLoginException yjLoginException = new YJLoginException("save_token_error", "failed to save token");
            if (listener != null) {
                listener.onFailureLogin(yjLoginException);
            }
            listener = null;
            activity = null;
            return;
        }

        // launchApp回数 Logout状態をクリア
        AppLoginDataUtil.clearNumOfLaunchAppLogoutState(context);

        // Success is reported only after every store step above has run.
        notifySuccess();
    }

    @VisibleForTesting
    public void notifySuccess() {
        if (listener != null) {
            // 遷移先URIがセットされている場合はそのURIを通知する
            if (authorizationResult != null && authorizationResult.getServiceUrl() != null) {
                listener.onSuccessLoginForWebView(authorizationResult.getServiceUrl());
            } else {
                listener.onSuccessLogin();
            }
        }

        String appId = "";
        // The shared data carries the snonce now in the manager, this login's ID token, and the
        // FIDO log list as text, or an empty string when no list is loaded.
        SharedData sharedData = new SharedData(appId,
                YJLoginManager.getInstance().getSnonce(),
                this.authorizationResult.getIdToken(),
                DataManager.getInstance().loadFidoLogList(context) == null ?
                        "" :
                        DataManager.getInstance().loadFidoLogList(context).toString());

        // The listener has already been told of success before this save starts, and its
        // completion callback does nothing.
        new SaveSharedData(context).perform(sharedData, new SaveSharedDataListener() {
            @Override
            public void onFinishedSavedSharedData() {
            }
        });

        activity = null;
        listener = null;
    }

    /**
     * Set this before authorization(), because serviceUrl is read when the request URI is built.
     */
    public void setServiceUrl(@Nullable String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
