/*
 * Runs an app-login flow on screen. On creation it shows a progress dialog and reports the login
 * start; after creation it either ends at once on a pre-check error or asks for shared login data.
 * Depending on that data and the login type, it tries a silent SLogin with a shared ID token and
 * snonce, goes straight to authorization, or ends early for a skipped zero-tap. Authorization runs
 * without a WebView when the prompt holds none and in a WebView otherwise, and a returned code is
 * exchanged for tokens through a Loader. A successful exchange saves the new ID token and snonce
 * as shared data, while failures along the way end in finishLoginFlow, which reports the outcome
 * and closes the activity.
 */
package jp.co.weltalin.yconnect.sso;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import jp.co.weltalin.yconnect.AppLoginExplicit;
import jp.co.weltalin.yconnect.core.ult.YConnectUlt;
import jp.co.weltalin.yconnect.core.util.StringUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.aidl.DeleteSharedIdToken;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedDataListener;
import jp.co.weltalin.yconnect.sso.aidl.SaveSharedData;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationClient;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationListener;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationWebview;
import jp.co.weltalin.yconnect.sso.api.gettoken.GetTokenAPICallbacks;
import jp.co.weltalin.yconnect.sso.api.gettoken.GetTokenLoaderCallbacks;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginClient;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginListener;
import jp.co.weltalin.yconnect.sso.util.AppLoginDataUtil;

import unnamed.DeleteSharedIdTokenCallback;
import unnamed.SaveSharedDataCallback;

public class AppLoginActivity extends FragmentActivity
        implements GetSharedDataListener,
        AuthorizationListener,
        GetTokenAPICallbacks,
        SloginListener {

    private static final String logTag = AppLoginActivity.class.getSimpleName();

    // ログイン処理に必要なパラメータを保持するインスタンス
    private AppLoginExplicit appLoginExplicit;

    // 認可リクエストURI
    private String authUri;

    // zero tap fail skipフラグ
    private boolean zeroTapFailSkip;

    // SLogin API利用クライアント
    private SloginClient sloginClient;

    // 認可API利用クライアント
    private AuthorizationClient authorizationClient;

    // 認可WebView作成クラス
    private AuthorizationWebview authorizationWebview;

    // ProgressDialog
    private ProgressDialogHandler progressDialogHandler = new ProgressDialogHandler();

    // ------------------------------------------------------------------------------------------//
    // ライフサイクルメソッド (AppLoginActivity)
    // ------------------------------------------------------------------------------------------//

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YConnectLogger.info(logTag, "onCreate AppLoginActivity");

        // ログイン処理の状態を保持するインスタンスを取得
        appLoginExplicit = AppLoginExplicit.getInstance();
        // loginType is fixed to suggest for this activity and is passed on to SloginClient in
        // startSlogin.
        appLoginExplicit.loginType = "suggest";

        // onKeyUp later looks up appsso_webview_network_error in this layout.
        setContentView(R.layout.appsso_webview_app_login);

        SSONotification notification =
                appLoginExplicit.notification;
        // Reports the start together with whether an ID token is already held; finishLoginFlow
        // sends the matching finish report with the same arguments.
        YConnectUlt.notifyStartLogin(
                notification,
                AppLoginExplicit.chkIdToken(this),
                appLoginExplicit.loginTypeDetail);

        // ゼロタップスキップの有無
        zeroTapFailSkip =
                getIntent().getBooleanExtra("zeroTapFailSkip", false);

        // 処理中ダイアログを表示
        showProgressMessage();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        YConnectLogger.debug(logTag, "onPostCreate");

        // プレチェックエラーの場合、ログインフローを終了する
        if (getIntent().getBooleanExtra("preCheckError", false)) {
            // With the preCheckError extra set, no shared data is fetched and no authorization
            // runs, but finishLoginFlow still sends the finish report.
            YConnectLogger.error(logTag, "pre-check error");
            finishLoginFlow();
        } else {
            // Yahoo!ログイン情報の取得を要求する
            GetSharedData getSharedData = new GetSharedData(getApplicationContext());
            // The result arrives in onFinishedGetSharedData, since this activity is the listener,
            // and the progress dialog from onCreate stays up meanwhile.
            getSharedData.perform(this);
        }
    }

    /**
     * Picks the route from the intent's authUri and the shared data s, which may be null. A
     * non-empty authUri goes straight to authorization. Otherwise, for app_onetap, app_zerotap or
     * app_promotion with both a shared ID token and snonce present, prompt becomes none and SLogin
     * starts. For example, app_zerotap with no shared token ends the flow with no screen when
     * zeroTapFailSkip is true, and opens authorization when it is false.
     */
    @Override
    public void onFinishedGetSharedData(SharedData s) {
        // 認可リクエストURIの取得
        authUri = getIntent().getStringExtra("authUri");

        // authUri is kept in a field because requestAuthorization reads it later on every route.
        if (!StringUtil.isEmpty(authUri)) {
            // 認可リクエストURIが指定されている場合
            YConnectLogger.debug(logTag, "request uri" + authUri);
            applySharedData(s);
        } else {
            if (s != null && !StringUtil.isEmpty(s.getSharedIdToken()) && !StringUtil.isEmpty(s.getSharedSnonce())) {
                // ワンタップ・ゼロタップ・プロモーションの場合は暗黙OAuth認可を行う
                switch (appLoginExplicit.loginTypeDetail) {
                    case "app_onetap":
                    case "app_zerotap":
                    case "app_promotion":
                        // Setting prompt to none makes requestAuthorization, run after a
                        // successful SLogin, take the path without a WebView.
                        appLoginExplicit.setPrompt(new String[]{"none"});
                        startSlogin(s.getSharedIdToken(), s.getSharedSnonce());
                        // Returning here skips the zero-tap skip check and the authorization
                        // fallback below.
                        return;
                    default:
                        // skip
                }
            }

            if ("app_zerotap".equals(appLoginExplicit.loginTypeDetail) && zeroTapFailSkip) {
                // 認可画面を開かずに、ログイン失敗で終了。
                YConnectLogger.debug(logTag, "zero tap fail skip");
                finishLoginFlow();
                return;
            }

            // ゼロタップ以外のケース
            // あるいはゼロタップでも認可画面に遷移させるケース。
            YConnectLogger.debug(logTag, "open Authorization by webview");
            applySharedData(s);
        }
    }

    // ------------------------------------------------------------------------------------------//
    // SLogin
    // ------------------------------------------------------------------------------------------//
    /**
     * start SLogin.<br>
     */
    private void startSlogin(String idToken, String snonce) {
        // The client is given this activity as its listener, so succeedSlogin or failedSlogin
        // follows; the field is kept so those callbacks can remove the listener.
        YConnectLogger.info(logTag, "call sLogin.");

        // SLogin実行
        sloginClient = new SloginClient(
                idToken,
                snonce,
                appLoginExplicit.loginType,
                appLoginExplicit.clientId,
                appLoginExplicit.getVersion(),
                appLoginExplicit.loginTypeDetail,
                this
        );
        sloginClient.reqLoginClient(this);
    }

    @Override
    public void succeedSlogin() {
        YConnectLogger.info(logTag, "slogin success.");

        // 登録したListenerの解除
        sloginClient.removeListener();

        // Authorization still runs after SLogin, with the prompt none set in
        // onFinishedGetSharedData.
        requestAuthorization();
    }

    @Override
    public void failedSlogin(String errorCode) {
        YConnectLogger.error(logTag, "slogin failed. errorCode:" + errorCode);
        // 登録したListenerの解除
        sloginClient.removeListener();

        // errorCode is read as a decimal integer. A value below 11000, such as 10500, discards the
        // shared ID token and leaves the next step to DeleteSharedIdTokenCallback. A null code or
        // one of 11000 or more falls back to authorization.
        if (errorCode != null && Integer.parseInt(errorCode) < 11000) {
            // id_token 破棄
            DeleteSharedIdToken delete = new DeleteSharedIdToken(getApplicationContext());
            delete.perform(new DeleteSharedIdTokenCallback(this));
        } else {
            // 認可処理にフォールバックする。
            fallbackToAuthorization();
        }
    }

    /**
     * slogin 失敗時に認可処理にフォールバックする。但し、 ゼロタップフローでスキップが有効な場合はアプリログインを失敗とする。
     */
    private void fallbackToAuthorization() {
        // With zero-tap skip set, the login ends as failed. Otherwise prompt is set to recognize
        // before authorization is requested again.
        if (zeroTapFailSkip) {
            finishLoginFlow();
        } else {
            // Only one-tap logins show a long failure toast before retrying.
            if ("app_onetap".equals(appLoginExplicit.loginTypeDetail)) {
                // ワンタップログイン以外は通知を出さない
                Toast.makeText(this, "ログインできませんでした", Toast.LENGTH_LONG).show();
            }
            appLoginExplicit.setPrompt("recognize");
            requestAuthorization();
        }
    }

    /**
     * Copies a non-empty shared snonce into appLoginExplicit and keeps the current one when
     * sharedData is null or its snonce is empty. onGetTokenLoaderFinished later saves
     * appLoginExplicit.snonce back as shared data.
     */
    private void applySharedData(SharedData sharedData) {
        if (sharedData != null) {
            if (!StringUtil.isEmpty(sharedData.getSharedSnonce())) {
                appLoginExplicit.snonce = sharedData.getSharedSnonce();
            }
        }

        requestAuthorization();
    }

    /**
     * 認可リクエストを行う。prompt=noneの場合はWebviewなし、それ以外はWebviewで行う。
     */
    private void requestAuthorization() {
        // Any exception while building or starting either client ends the flow, which dismisses
        // the dialog and closes the activity.
        try {
            YConnectLogger.info(logTag, "Request authorization.");
            // リクエスト準備
            if (appLoginExplicit.containsPrompt("none")) {
                // 暗黙承諾(Webviewが不要)パターンの処理
                authorizationClient = new AuthorizationClient(this);
                // The progress dialog stays up on this path because no page is shown.
                authorizationClient.reqAuthorizationClient(this, authUri);
            } else {
                // 通常の明示承諾(Webviewが必要)パターンの処理
                dismissProgress();
                // The dialog was dismissed just above so the page is visible; succeedAuthorization
                // shows it again for the token step.
                authorizationWebview = new AuthorizationWebview(this);
                authorizationWebview.perform(authUri, this);
            }
        } catch (Exception e) {
            YConnectLogger.error(logTag, "error=" + e.getMessage());
            e.printStackTrace();
            this.finishLoginFlow();
        }
    }

    @Override
    public void succeedAuthorization(String code) {
        // authorizationClient is set only on the prompt=none path, so it is null after a WebView
        // authorization and the listener removal is skipped.
        YConnectLogger.info(logTag, "Authorization success.");
        // 明示承諾(Webviewが必要)パターンの場合、処理中ダイアログを出す
        if (!appLoginExplicit.containsPrompt("none")) {
            // The dialog was dismissed only on the WebView path, so it is shown again only then,
            // before the token exchange.
            showProgressMessage();
        }
        // 登録したListenerの解除
        if (authorizationClient != null) authorizationClient.removeListener();

        publishToken(code);
    }

    @Override
    public void failedAuthorization(String message) {
        YConnectLogger.info(logTag, "Authorization failed.");
        // 登録したListenerの解除
        if (authorizationClient != null) authorizationClient.removeListener();

        // ログインスキップの場合はアプリ側にコールバックする
        if ("login_skiped".equals(message) && appLoginExplicit.notification != null) {
            // A login_skiped message is passed to the app through finishedLoginSkip before the
            // usual finish; any other message just ends the flow.
            appLoginExplicit.notification.finishedLoginSkip();
        }

        this.finishLoginFlow();
    }

    /**
     * Token取得 <br>
     */
    private void publishToken(String code) {
        YConnectLogger.info(logTag, "call PublishToken.");

        // The nonce is read from DataManager after init with the application context, and any
        // failure there ends the flow before a token request is made.
        String nonce;
        try {
            // nonceはDataManagerを利用して取得する
            DataManager dataManager = DataManager.getInstance();
            dataManager.init(getApplicationContext());
            nonce = dataManager.loadNonce();
        } catch (Exception e) {
            YConnectLogger.error(logTag, "load nonce.");
            finishLoginFlow();
            return;
        }

        // GetTokenLoaderCallbacks receives these code, nonce, clientId and redirectUri entries as
        // loader arguments, and redirectUri carries the custom URI scheme.
        final Bundle params = new Bundle();
        params.putString("code", code);
        params.putString("nonce", nonce);
        params.putString("clientId", appLoginExplicit.clientId);
        params.putString("redirectUri", appLoginExplicit.customUriScheme);

        // LoaderにGetTokenAPIを登録
        final GetTokenLoaderCallbacks callbacks =
                new GetTokenLoaderCallbacks(getApplicationContext(), this);
        // Loader id 0 must match destroyLoader(0) in onGetTokenLoaderFinished. initLoader reuses
        // an existing loader with the same id, so it has to be destroyed before another exchange
        // can start.
        getSupportLoaderManager().initLoader(0, params, callbacks);
    }

    /**
     * GetTokenAPI呼び出しLoaderの終了処理
     *
     * @param isSuccess Token取得に成功したかどうか
     */
    @Override
    public void onGetTokenLoaderFinished(Boolean isSuccess) {
        YConnectLogger.verbose(logTag, "onGetTokenLoaderFinished.");
        // Loaderの後処理
        getSupportLoaderManager().destroyLoader(0);

        // A failed exchange ends the flow at once. On success, the ID token and snonce are saved
        // as shared data and SaveSharedDataCallback gets the outcome, so the flow does not end
        // here.
        if (!isSuccess) {
            YConnectLogger.info(logTag, "Token publish faild.");
            finishLoginFlow();
        } else {
            SharedData newSharedData = new SharedData(appLoginExplicit.getIdToken(),
                    appLoginExplicit.snonce);
            SaveSharedData saveSharedData = new SaveSharedData(getApplicationContext());
            saveSharedData.perform(newSharedData, new SaveSharedDataCallback(this));
        }
    }

    /**
     * These static entry points let code outside this class reach the private
     * fallbackToAuthorization and finishLoginFlow.
     */
    public static void callFallbackToAuthorization(AppLoginActivity activity) {
        activity.fallbackToAuthorization();
    }

    public static void callFinishLoginFlow(AppLoginActivity activity) {
        activity.finishLoginFlow();
    }

    /**
     * ログインフローの終了
     */
    private void finishLoginFlow() {
        // The dialog is dismissed first. Only when isLogin reports a login is
        // clearNumOfLaunchAppLogoutState run and the app notified of it, and the finish report is
        // sent either way before finish closes the activity.
        dismissProgress();
        if (AppLoginExplicit.isLogin(getApplicationContext())) {
            AppLoginDataUtil.clearNumOfLaunchAppLogoutState(getApplicationContext());
            appLoginExplicit.notifyLogin(this);
        }
        SSONotification notification =
                appLoginExplicit.notification;
        YConnectUlt.notifyFinishedLogin(
                notification,
                AppLoginExplicit.chkIdToken(this),
                appLoginExplicit.loginTypeDetail);

        finish();
    }

    // ------------------------------------------------------------------------------------------//
    // ダイアログ メッセージ表示
    // ------------------------------------------------------------------------------------------//
    private void showProgressMessage() {
        String progressMessage;
        // The displaySyncMsg extra chooses the sync text over the generic loading text.
        if (getIntent().getBooleanExtra("displaySyncMsg", false)) {
            // IDの同期時
            progressMessage = "Yahoo! JAPAN ID\nログイン情報の同期中";
        } else {
            // その他
            progressMessage = "読み込み中...";
        }
        // The message uses what 1 and carries the text as obj, while dismissProgress sends what 2
        // with no text.
        progressDialogHandler.sendMessage(
                progressDialogHandler.obtainMessage(1, progressMessage)
        );
    }

    private void dismissProgress() {
        progressDialogHandler.sendMessage(
                progressDialogHandler.obtainMessage(2)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        YConnectLogger.verbose(logTag, "onResume");
        // The handler gets the current activity on each resume and drops it in onDestroy; pause
        // and resume bracket the time in the foreground.
        progressDialogHandler.setActivity(this);
        progressDialogHandler.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        YConnectLogger.verbose(logTag, "onPause");
        progressDialogHandler.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YConnectLogger.verbose(logTag, "onDestroy");
        progressDialogHandler.setActivity(null);

        // authorizationWebview exists only after a WebView authorization, so otherwise there is
        // nothing to tear down.
        if (authorizationWebview == null) return;

        WebView webview = authorizationWebview.getWebview();
        if (webview != null) {
            // The WebView is detached from its parent before being cleared and destroyed, and its
            // clients are set to null so no callbacks reach the finished activity.
            ViewGroup parent = (ViewGroup) webview.getParent();
            if (parent != null) {
                parent.removeView(webview);
            }

            if (webview != null) {
                webview.stopLoading();
                webview.clearCache(true);
                webview.clearFormData();
                webview.clearHistory();
                webview.setWebChromeClient(null);
                webview.setWebViewClient(null);
                webview.destroy();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history. With the network error view visible
        // the activity finishes, and otherwise the page goes back one step. With no history, break
        // hands the key to super.onKeyUp, and with no WebView the key is left unhandled.
        switch (keyCode) {
            // KEYCODE_BACKが押された場合
            case KeyEvent.KEYCODE_BACK:
                if (authorizationWebview != null) {
                    WebView webview = authorizationWebview.getWebview();
                    if (webview.canGoBack()) {

                        View networkEerror = findViewById(R.id.appsso_webview_network_error);
                        if (networkEerror != null && networkEerror.getVisibility() == View.VISIBLE) {
                            finish();
                        } else {
                            // WebViewの履歴を戻る
                            webview.goBack();
                        }

                        return true;
                    }
                    break;
                }
                // WebViewがない場合はBACKキーを処理しない
                return false;
        }
        return super.onKeyUp(keyCode, event);
    }
}
