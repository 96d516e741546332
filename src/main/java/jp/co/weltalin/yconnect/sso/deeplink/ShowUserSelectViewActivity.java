/*
 * Shows an HTML account-choice page in a WebView and returns the user's pick to the calling
 * activity. onCreate reads the status-bar options from the intent extras and builds the page from
 * those extras with HtmlTemplateUtil. It then hands the page to loadTemplate. The page reports a
 * choice through JavaScript alerts, which the chrome client maps to the source or destination key.
 * returnSelectedAlias then sets RESULT_OK and finishes. If the template can't be built, the
 * activity finishes with RESULT_CANCELED instead.
 */
package jp.co.weltalin.yconnect.sso.deeplink;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;
import jp.co.weltalin.yconnect.sso.api.statusbar.StatusBarColor;
import jp.co.weltalin.yconnect.sso.util.HtmlTemplateUtil;

public class ShowUserSelectViewActivity extends Activity {
    /**
     * Stored under "id" in the result when the page reports "login_src"; SELECT_DST_ALIAS plays
     * the same role for "login_dst".
     */
    public static final String SELECT_SRC_ALIAS = "src_alias";
    public static final String SELECT_DST_ALIAS = "dst_alias";
    /**
     * Raw value of the "StatusBarColor" extra, applied on each onResume only when non-null and
     * non-empty.
     */
    public String statusBarColor;
    public WebView webView = null;
    /**
     * Set by the first recognised alert so that a later alert cannot call returnSelectedAlias a
     * second time while the activity is finishing.
     */
    public boolean aliasSent = false;

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void loadTemplate(final String rawHtml) {
        WebViewClient webViewClient = new WebViewClient();
        this.webView = this.findViewById(R.id.webview_show_promotion_view);
        if(this.webView == null) {
            YConnectLogger.error("ShowUserSelectViewActivity", "webView is null");
            finish();
            return;
        }

        CookieUtil.setAcceptThirdPartyCookies(this.webView, true);
        this.webView.clearCache(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.setWebViewClient(webViewClient);
        this.webView.setWebChromeClient(new WebChromeClient() {
            // Alerts act as the page-to-app channel: "login_src" and "login_dst" pick an alias,
            // and any other message is only logged.
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                YConnectLogger.debug("ShowUserSelectViewActivity", "onJsAlert:" + message);
                if(message.equals("login_src")) {
                    if(!aliasSent) {
                        aliasSent = true;
                        returnSelectedAlias(ShowUserSelectViewActivity.SELECT_SRC_ALIAS, "yid_src");
                    }
                } else if(message.equals("login_dst")) {
                    if(!aliasSent) {
                        aliasSent = true;
                        returnSelectedAlias(ShowUserSelectViewActivity.SELECT_DST_ALIAS, "yid_dst");
                    }
                }
                // Confirming every alert, even ignored ones, lets the page's alert call return;
                // returning true suppresses the native dialog.
                result.confirm();
                return true;
            }
        });
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.webView.resumeTimers();
        // Relative references in the generated HTML resolve against the app's assets folder.
        String baseUrl = "file:///android_asset/";
        this.webView.loadDataWithBaseURL(baseUrl, rawHtml, "text/html", "utf-8", null);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = this.getIntent();
        this.statusBarColor = intent.getStringExtra("StatusBarColor");
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.appsso_webview_show_promotion_view);
        final Bundle extras = this.getIntent().getExtras();
        // The light-status-bar flag exists only from API 23 (M), so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View decor = getWindow().getDecorView();
            int visibility = decor.getSystemUiVisibility();
            // A missing extra falls back to a default CustomizeViewInfo, whose isLightStatusBar
            // then decides.
            CustomizeViewInfo customizeViewInfo = (CustomizeViewInfo) extras.getSerializable("customViewInfo");
            if (customizeViewInfo == null) {
                customizeViewInfo = new CustomizeViewInfo();
                YConnectLogger.info("ShowUserSelectViewActivity", "Uncustomized view.");
            }
            // Only the light-status-bar bit is set or cleared; every other bit read from the decor
            // view is kept.
            if (customizeViewInfo.isLightStatusBar()) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
        try {
            String htmlSource = HtmlTemplateUtil.createUserSelectTemplate(this.getApplicationContext(), extras);
            this.loadTemplate(htmlSource);
        }
        catch (IOException ex) {
            // The cancelled result carries an empty bundle, so the caller gets no alias and no id.
            final Bundle data = new Bundle();
            final Intent returnIntent = new Intent();
            returnIntent.putExtras(data);
            this.setResult(Activity.RESULT_CANCELED, returnIntent);
            this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.statusBarColor != null && !this.statusBarColor.isEmpty()) {
            final StatusBarColor statusBarColor = new StatusBarColor(this, this.statusBarColor);
            statusBarColor.set();
        }
        // webView is still null if loading failed earlier, hence the check before resuming its
        // timers.
        if (this.webView != null) {
            this.webView.resumeTimers();
        }
    }

    /**
     * Example: for "login_dst" the result holds id="dst_alias" plus "yid_dst" copied from the
     * launching intent's "yid_dst" extra, or null if that extra is absent.
     */
    public final void returnSelectedAlias(String selectReturnKey, String selectExtraReturnKey) {
        Bundle data = new Bundle();
        data.putString("id", selectReturnKey);
        Intent intent = this.getIntent();
        if(intent != null) {
            data.putString(selectExtraReturnKey, intent.getStringExtra(selectExtraReturnKey));
        }

        final Intent returnIntent = new Intent();
        returnIntent.putExtras(data);
        this.setResult(Activity.RESULT_OK, returnIntent);
        this.finish();
    }

}
