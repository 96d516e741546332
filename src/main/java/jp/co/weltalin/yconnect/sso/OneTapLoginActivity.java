/*
 * Runs a one-tap login. When launched with a shared ID token and snonce, it first calls slogin and
 * then a silent ("none") LoginClient authorization. It falls back to an interactive WebView login
 * when that data is missing, when slogin fails, or when silent authorization needs interaction. It
 * also lets the back key step back through the login WebView, and it tears the WebView down when
 * the activity is destroyed.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginCallbacks;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginClient;

public class OneTapLoginActivity extends LoginBaseActivity implements SloginCallbacks {

    /**
     * Replaced on each startLogin call, so the back key and onDestroy act only on the latest
     * client's WebView.
     */
    public LoginClient loginClient;

    @Override
    public SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.REQUEST_LOGIN;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getApplicationContext();
        SloginClient sloginClient = new SloginClient();

        Intent intent = getIntent();
        String sharedIdToken = intent.getStringExtra("token");
        String sharedSnonce = intent.getStringExtra("snonce");

        if (sharedSnonce != null && sharedIdToken != null) {
            // The snonce is stored before slogin, so the later LoginClient finds a non-empty one
            // and skips the shared-data lookup.
            YJLoginManager.getInstance().setSnonce(sharedSnonce);
            sloginClient.setCallbacks(this);
            sloginClient.callSLogin(this, sharedIdToken, sharedSnonce, getLoginTypeDetail());
        } else {
            YConnectLogger.error("OneTapLoginActivity", "1tap fail. sharedIdToken is nothing.");
            // Without both extras, the activity goes straight to the interactive login.
            startLogin("");
        }
    }

    @Override
    public void onSuccessLogin() {
        finishLoginActivity(true, true);
    }

    @Override
    public void onFailureLogin(@NonNull YJLoginException error) {
        // A silent authorization that needs user interaction is retried as an interactive login;
        // any other error finishes the activity as a failure.
        if ("interaction_required".equals(error.getErrorCode())) {
            startLogin("");
        } else {
            finishLoginActivity(true, false);
        }
    }

    @Override
    public void failedSlogin(String errorType) {
        // errorType is not examined: every slogin failure shows the toast and falls back to the
        // interactive login.
        Toast.makeText(OneTapLoginActivity.this, "ログインできませんでした", Toast.LENGTH_LONG).show();
        startLogin("");
    }

    @Override
    public void succeedSlogin() {
        // After slogin succeeds, authorization runs silently with response type "none", so no
        // WebView is shown.
        startLogin("none");
    }

    public final void startLogin(@NonNull final String responseType) {
        // ログインする
        loginClient = new LoginClient(OneTapLoginActivity.this, this, responseType, getLoginTypeDetail());
        loginClient.authorization();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebView webView = null;
            if (loginClient != null) {
                webView = loginClient.getWebView();
            }
            // With no login WebView, the key is reported as unhandled and super.onKeyUp is not
            // called.
            if (webView == null) {
                return false;
            }
            if (webView.canGoBack()) {
                View networkErrorWebViewGroup = findViewById(R.id.appsso_webview_network_error);
                // While the network error view is showing, back closes the activity instead of
                // moving back a page behind that view.
                if (networkErrorWebViewGroup != null && networkErrorWebViewGroup.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    webView.goBack();
                }
                return true;
            }
        }
        // Reached for other keys and when the WebView has no history to go back to.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebView webView = null;
        if (loginClient != null) {
            webView = loginClient.getWebView();
        }
        if (webView == null) {
            return;
        }
        // The WebView is detached from its parent, stopped and cleared before destroy() is called
        // on it.
        final ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.stopLoading();
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
    }
}
