/*
 * Shows a promotion page in a WebView that asks the user to log in or skip. onCreate reads the
 * status-bar color and view-customization extras, reports a view event with "nav"/"skip" and
 * "contents"/"login" links when the login manager has a notification, builds the HTML from the
 * intent extras, then calls setUpWebView. The page reports the user's choice by calling JavaScript
 * alert with "login" or "skip". The chrome client intercepts these alerts: login starts promotion
 * login for a result, and skip closes the screen. setUpWebView also saves the current time in
 * AppLoginDataStorage, and onResume reapplies the status-bar color and resumes WebView timers.
 */
package jp.co.weltalin.yconnect.sso;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.ult.LinkData;
import jp.co.weltalin.yconnect.core.ult.YConnectUlt;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.api.statusbar.StatusBarColor;
import jp.co.weltalin.yconnect.sso.util.HtmlTemplateUtil;

/**
 * SSOログイン促進画面を表示するActivity.
 */
public class ShowPromotionViewActivity extends Activity {

    private final static String LOG_TAG = "ShowPromotionViewActivity";

    public WebView webView;

    public String htmlContent;

    public YJLoginManager loginManager;

    public String statusBarColor;

    /**
     * Set by the first "login" or "skip" alert so that only one choice acts; later alerts are
     * still confirmed but do nothing.
     */
    public boolean clicked = false;

    /**
     * Request code handed to promotionLogin; onActivityResult closes this screen only for a result
     * carrying this code.
     */
    private final static int RESULT_CODE = 1000;

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void setUpWebView() {
        WebViewClient webViewClient = new WebViewClient();
        webView = findViewById(R.id.webview_show_promotion_view);

        // A layout without the WebView ends the activity before any page is loaded or any display
        // time is saved.
        if (webView == null) {
            YConnectLogger.error(LOG_TAG, "webView is null");
            finish();
            return;
        }
        CookieUtil.setAcceptThirdPartyCookies(webView, true);
        // Passing true clears the cache's disk files too, so each display starts without cached
        // resources.
        webView.clearCache(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(webViewClient);
        // Alerts act as the page-to-app channel here, not as dialogs to show.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(final WebView view, final String url, final String message,
                                     final JsResult result) {
                YConnectLogger.debug(LOG_TAG, "onJsAlert:" + message);

                if (message.equals("login") && !clicked) {
                    clicked = true;
                    if (loginManager.getNotification() != null) {
                        loginManager.getNotification().onUltClickParameter("contents", "login", "0");
                    }

                    YJLoginManager.getInstance().promotionLogin(ShowPromotionViewActivity.this, RESULT_CODE);
                } else if (message.equals("skip") && !clicked) {
                    clicked = true;
                    if (loginManager.getNotification() != null) {
                        loginManager.getNotification().onUltClickParameter("nav", "skip", "0");
                    }
                    finish();
                }

                // Every alert is confirmed, including unknown messages and repeats, and returning
                // true means no native alert dialog is shown.
                result.confirm();
                return true;
            }
        });
        // WebView timers are shared by every WebView in the process, so they are resumed here in
        // case something else paused them.
        webView.resumeTimers();
        webView.getSettings().setJavaScriptEnabled(true);
        // The asset base URL makes relative paths in the generated HTML resolve against the app's
        // assets.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "utf-8", null);

        // 表示時刻を保存
        AppLoginDataStorage storage = new AppLoginDataStorage(getApplicationContext());
        // Stored as the decimal string of epoch milliseconds.
        String currentTime = String.valueOf(System.currentTimeMillis());
        YConnectLogger.debug(LOG_TAG, "currentTime : " + currentTime);
        storage.saveLoginPromotionDialogDisplayTime(currentTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are ignored, so any return from promotion login closes the
        // promotion screen.
        if (requestCode == RESULT_CODE) {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appsso_webview_show_promotion_view);

        // May be null when the extra is absent; onResume then leaves the status bar color
        // unchanged.
        statusBarColor = getIntent().getStringExtra("StatusBarColor");

        loginManager = YJLoginManager.getInstance();
        if (loginManager.getNotification() != null) {
            HashMap<String, String> viewParameters = YConnectUlt.createUltParameter("promotion", YJLoginManager.isValidIdToken(this));
            ArrayList<LinkData> relatedLinkData = new ArrayList<>();
            // These links match the click reports sent from onJsAlert: ("nav", "skip", "0") and
            // ("contents", "login", "0").
            LinkData navLink = new LinkData("nav");
            navLink.add("skip", "0");
            relatedLinkData.add(navLink);

            LinkData contentsLink = new LinkData("contents");
            contentsLink.add("login", "0");
            relatedLinkData.add(contentsLink);
            loginManager.getNotification().onUltViewParameter(viewParameters, relatedLinkData);
        }

        YConnectLogger.info(LOG_TAG, "Request promotion login.");

        Bundle bundle = getIntent().getExtras();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A missing "customViewInfo" extra falls back to a default CustomizeViewInfo.
            CustomizeViewInfo customizeViewInfo = (CustomizeViewInfo) bundle.getSerializable("customViewInfo");
            if (customizeViewInfo == null) {
                customizeViewInfo = new CustomizeViewInfo();
                YConnectLogger.info(LOG_TAG, "Uncustomized view.");
            }
            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            // Only the light-status-bar bit is set or cleared; all other visibility flags are
            // kept.
            if (customizeViewInfo.isLightStatusBar()) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
        try {
            htmlContent = HtmlTemplateUtil.createPromoTemplate(getApplicationContext(), bundle);
        } catch (IOException e) {
            // A template that cannot be built ends the activity before setUpWebView, so webView
            // stays null.
            finish();
            return;
        }

        setUpWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ステータスバーの色を変える
        if (statusBarColor == null || statusBarColor.isEmpty()) {
            // 値が不正な場合は変更せずに戻る
        } else {
            // Only reached with a non-empty color string; the local variable shadows the field,
            // whose string is passed as the color.
            StatusBarColor statusBarColor = new StatusBarColor(this, this.statusBarColor);
            statusBarColor.set();
        }

        // webView is null if onCreate ended early, so the timers are only resumed for a WebView
        // that was set up.
        if (webView != null) {
            webView.resumeTimers();
        }
    }
}
