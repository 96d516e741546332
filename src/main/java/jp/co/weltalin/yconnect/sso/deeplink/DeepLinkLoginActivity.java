/*
 * Runs a deep-link login from a token, an snonce and a force flag carried in the launching intent.
 * The activity keeps the app's current user, asks the user to choose, or signs in as the token's
 * user. Signing in goes through a loader started by startSloginLoader, whose results land in
 * failedSlogin or succeedSlogin. On success, authorization through LoginClient ends in
 * onSuccessLogin or onFailureLogin. The choice screen returns with request code 200, and every
 * logout uses 201 so that its return finishes the activity.
 */
package jp.co.weltalin.yconnect.sso.deeplink;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.loader.app.LoaderManager;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.ult.LinkData;
import jp.co.weltalin.yconnect.core.ult.YConnectCustomLogger;
import jp.co.weltalin.yconnect.core.ult.YConnectUlt;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.LoginBaseActivity;
import jp.co.weltalin.yconnect.sso.LoginClient;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.SSONotification;
import jp.co.weltalin.yconnect.sso.YJLoginException;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedDataListener;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginCallbacks;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginLoaderCallbacks;

public class DeepLinkLoginActivity extends LoginBaseActivity implements SloginCallbacks {

    /**
     * Raw deep-link token from the intent extras. DlTokenObject parses it, and startSloginLoader
     * also sends it as the idToken loader argument.
     */
    public String dlToken;

    public String snonce;

    /**
     * When true, a different signed-in user is overwritten without showing the choice screen.
     */
    public boolean isForce;

    /**
     * Status bar color string from the intent, passed unchanged to the choice screen.
     */
    public String statusBarColor2;

    /**
     * One loader id is shared by every init and destroy call. Destroying the loader lets a later
     * initLoader with this id start a new request, because initLoader reuses an existing loader
     * with the same id.
     */
    public static final int LOADER_ID = 0;

    public YJLoginManager loginManager;

    /**
     * Set when authorization starts, and onKeyUp reads its WebView. While it is null, the back key
     * is left unhandled.
     */
    public LoginClient loginClient;

    public YConnectCustomLogger customLogger;

    @Override
    public SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.DEEP_LINK_LOGIN;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Get statusBarColor when activity creation.
        statusBarColor2 = getIntent().getStringExtra("StatusBarColor");

        loginManager = YJLoginManager.getInstance();
        customLogger = new YConnectCustomLogger(this, loginManager.getClientId());

        // Only a fresh start runs the decision logic. On recreation, the two values are restored
        // and the method returns without starting anything.
        if (savedInstanceState == null) {

            // Extract data from the activity when activity first start.
            Bundle extras = getIntent().getExtras();
            dlToken = extras.getString("dlToken");
            snonce = extras.getString("snonce");
            isForce = extras.getBoolean("isForce");

            // A missing or empty token or snonce ends the activity at once.
            if (dlToken == null || snonce == null || dlToken.length() == 0 || snonce.length() == 0) {
                YConnectLogger.info("DeepLinkLoginActivity", "dlToken or dlSnonce is invalid.");
                finishLoginActivity(true, false);
                return;
            }
        } else {
            // Restore values when activity has been destroyed.
            dlToken = savedInstanceState.getString("dlToken");
            snonce = savedInstanceState.getString("snonce");
            return;
        }

        // Get the saved userId.
        DataManager dataManager = DataManager.getInstance();
        IdTokenObject appIdToken = dataManager.loadIdToken(getApplicationContext());

        DlTokenObject dlTokenObj;

        try {
            // A token that fails to parse ends the activity without signing in.
            dlTokenObj = new DlTokenObject(dlToken);
        } catch (IdTokenException e) {
            YConnectLogger.info("DeepLinkLoginActivity", e.getMessage());
            finishLoginActivity(true, false);
            return;
        }

        // With a valid stored ID token, the two users are compared case-insensitively. For
        // example, "Abc" and "aBC" count as the same user, so nothing changes and the activity
        // finishes.
        if (YJLoginManager.isValidIdToken(this)) {
            String dlUserId = dlTokenObj.getUserId();
            String appUserId = appIdToken.getYid();

            // 前セッションに保存したIDTokenのuseridとDLTokenに含まれるuserid
            if (dlUserId.equalsIgnoreCase(appUserId)) {
                YConnectLogger.info("DeepLinkLoginActivity", "App userID equals DeepLink userID. Therefore, do nothing");
                customLogger.sendActionStatusLog("compare", "same");
                finishLoginActivity(true, false);
                return;
            }

            // 強制ログインかのチェック
            if (!isForce) {
                // Different user and no force: the token's user is passed to the choice screen as
                // the source and the app's user as the destination.
                YConnectLogger.info("DeepLinkLoginActivity", "App userID is different from DeepLink userID.");
                customLogger.sendActionStatusLog("compare", "different");

                String dlAlias = dlTokenObj.getAlias();
                dlUserId = dlTokenObj.getUserId();

                String appAlias = appIdToken.getAlias();
                appUserId = appIdToken.getYid();

                // Hide progress dialog
                dismissProgressDialog();

                // Send ult
                if (loginManager.getNotification() != null) {
                    // Ult view parameter
                    HashMap<String, String> viewParam = YConnectUlt.createUltParameter("select", YJLoginManager.isValidIdToken(this));
                    // The two link entries match the "dllogin" and "skip" button parameters that
                    // selectYid sends after the user chooses.
                    ArrayList<LinkData> linkData = new ArrayList<LinkData>();

                    LinkData data1 = new LinkData("contents");
                    data1.add("dllogin", "0");
                    data1.add("skip", "0");
                    linkData.add(data1);
                    loginManager.getNotification().onUltViewParameter(viewParam, linkData);
                }

                // Show userselect page (start activity)
                Intent intent = new Intent(this, ShowUserSelectViewActivity.class);

                intent.putExtra("customViewInfo", loginManager.getSelectYidViewInfo());

                // DLTokenに含まれるDeeplink先のユーザー情報
                intent.putExtra("alias_src", dlAlias);
                intent.putExtra("yid_src", dlUserId);
                // 現在ログイン中のAppユーザー情報
                intent.putExtra("alias_dst", appAlias);
                intent.putExtra("yid_dst", appUserId);

                // ステータスバーの色指定
                intent.putExtra("StatusBarColor", statusBarColor2);

                // The result comes back to onActivityResult under request code 200.
                startActivityForResult(intent, 200);

                return;
            } else {
                // 強制ログイン(DLTokenに含まれるユーザーのログイン状態にAppユーザーを上書き)
                YConnectLogger.info("DeepLinkLoginActivity", "Force DeepLink using DeepLink userID.");
                customLogger.sendActionStatusLog("force", "different");
            }
        } else {
            // With no valid stored token there is no current user to keep, so slogin starts
            // directly.
            customLogger.sendActionStatusLog("compare", "none");
            YConnectLogger.info("DeepLinkLoginActivity", "App user is not login.");
        }

        // SSOログイン
        startSloginLoader();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore branch of onPostCreate; only these two values survive recreation.
        outState.putString("dlToken", dlToken);
        outState.putString("snonce", snonce);
        super.onSaveInstanceState(outState);
    }

    /**
     * Packs the deep-link token as idToken, the snonce, the client settings and loginTypeDetail
     * into loader arguments, with "version" fixed at 2. SloginLoaderCallbacks reports back through
     * failedSlogin or succeedSlogin on this activity.
     */
    public final void startSloginLoader() {
        String idToken = dlToken;
        String snonce = this.snonce;
        String loginType = "deeplink";

        Bundle args = new Bundle();
        args.putString("idToken", idToken);
        args.putString("snonce", snonce);
        args.putString("loginType", loginType);
        args.putString("redirectUri", loginManager.getCustomUriScheme());
        args.putString("clientId", loginManager.getClientId());
        args.putString("sdk", YJLoginManager.getVersion());
        args.putSerializable("loginTypeDetail", getLoginTypeDetail());
        args.putInt("version", 2);

        SloginLoaderCallbacks callback = new SloginLoaderCallbacks(getApplicationContext(), this);
        LoaderManager.getInstance(this).initLoader(LOADER_ID, args, callback);
    }

    /**
     * Without a notification it returns false, so the web-user path in onActivityResult falls
     * through to slogin. Otherwise it reports the chosen id and a click parameter for the given
     * element and button, and returns onSelectYid's answer. A true answer makes the caller finish
     * instead of signing in.
     */
    public final boolean selectYid(String selectYid, boolean isSID, String element, String button) {
        SSONotification notification = loginManager.getNotification();
        if (notification == null) {
            return false;
        }

        boolean isDelegation = notification.onSelectYid(selectYid, isSID);

        // Ult button parameter
        notification.onUltClickParameter(element, button, "0");

        return isDelegation;
    }

    /**
     * 処理に失敗した場合のエラー処理を行います。
     *
     * @param operation 失敗したリクエスト処理
     */
    @Override
    public void failedSlogin(String operation) {
        YConnectLogger.info("DeepLinkLoginActivity", "Slogin failed.");
        // Destroy slogin loader
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);

        // Logging out with request 201 brings control back to onActivityResult, which finishes the
        // activity.
        loginManager.logout(this, 201);
    }

    /**
     * すべての処理が成功した場合の後処理を行います。
     */
    @Override
    public void succeedSlogin() {
        YConnectLogger.info("DeepLinkLoginActivity", "Slogin success.");
        // Destroy slogin loader
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);

        // Get SharedData for DeepLinkToken Issuance
        GetSharedData getSharedData = new GetSharedData(getApplicationContext());
        getSharedData.perform(new GetSharedDataListener() {
            @Override
            public void onFinishedGetSharedData(SharedData sharedData) {
                // A non-empty shared snonce replaces the manager's snonce before authorization. A
                // null or empty one keeps the current value.
                if (sharedData != null && !TextUtils.isEmpty(sharedData.getSharedSnonce())) {
                    loginManager.setSnonce(sharedData.getSharedSnonce());
                }

                // The authorization result returns through onSuccessLogin or onFailureLogin.
                loginClient = new LoginClient(DeepLinkLoginActivity.this, DeepLinkLoginActivity.this, "none", getLoginTypeDetail());
                loginClient.authorization();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200: {
                // ActivityResultを処理します。
                if (resultCode == RESULT_CANCELED && data != null) {
                    customLogger.sendActionStatusLog("select", "error");
                    // DeeplinkLogin(Id Token issuance)に失敗した場合
                    loginManager.logout(this, 201);
                    return;
                }

                // 端末の戻るボタンでUserSelectActivityから戻ってきた場合
                if (data == null) {
                    customLogger.sendActionStatusLog("select", "back");
                    YConnectLogger.info("DeepLinkLoginActivity", "UserID is not selected. Therefore, do nothing.");

                    SSONotification notification = YJLoginManager.getInstance().getNotification();
                    if (notification != null) {
                        notification.onCancelDeepLinkLogin();
                    }

                    finishLoginActivity(false, false);
                    return;
                }

                // intentからユーザー選択情報を取得
                Bundle bundle = data.getExtras();

                // "dst_alias" means the user kept the app's current user, so the choice is
                // reported but nothing is signed in. Any other id selects the token's user.
                if ("dst_alias".equals(bundle.getString("id"))) {
                    customLogger.sendActionStatusLog("select", "app");
                    selectYid(bundle.getString("yid_dst"), false, "contents","skip");
                    YConnectLogger.info("DeepLinkLoginActivity", "App userID is selected. Therefore, do nothing.");

                    finishLoginActivity(true, false);
                    return;
                } else {
                    customLogger.sendActionStatusLog("select", "web");
                    // If the notification takes over the selection, the activity finishes.
                    // Otherwise a progress dialog is shown and slogin runs with the token's user.
                    if (selectYid(bundle.getString("yid_src"), true, "contents","dllogin")) {
                        finishLoginActivity(true, true);
                        return;
                    }
                }

                // プログレスダイアログの表示
                showProgressDialog();

                // WebUserIDでのSSOログイン
                startSloginLoader();
                return;
            }

            // Returned from logout
            case 201:
                finishLoginActivity(true, true);
                return;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back moves back in the login WebView when it can and logs out when it cannot. When there
        // is no WebView yet, it returns false without consuming the key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                WebView webView = null;
                if (loginClient != null) {
                    webView = loginClient.getWebView();
                }

                if (webView == null) {
                    return false;
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    loginManager.logout(this, 201);
                }
                return true;
            default:
                break;
        }

        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onSuccessLogin() {
        finishLoginActivity(true, true);
    }

    @Override
    public void onFailureLogin(YJLoginException ex) {
        // An "interaction_required" error retries authorization with an empty string in place of
        // "none" as the third argument. Any other error logs out.
        if ("interaction_required".equals(ex.getErrorCode())) {
            // Id tokenを取得するときエラーが発生したとき
            loginClient = new LoginClient(this, this, "", getLoginTypeDetail());
            loginClient.authorization();
        } else {
            loginManager.logout(this, 201);
        }
    }
}
