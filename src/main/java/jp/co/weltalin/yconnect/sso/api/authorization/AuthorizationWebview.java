/*
 * Sets up the activity's WebView and loads the authorization URI. Each navigation passes through
 * handleUrl, which lets ordinary pages load and turns the redirect to the custom URI scheme into a
 * listener call through AuthorizationClient.parseAuthorizationResponse. perform looks up the
 * WebView and the error views by id, so it needs the activity's layout to be set. The listener is
 * called at most once per perform.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.data.util.ParamCacheUtil;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.ReceivedSslError;

import unnamed.EnableViewRunnable;

/**
 * Authorization on a login screen: the request is opened in the activity's WebView, and the
 * redirect to the app's URI scheme ends the flow. A failed page load shows the network error view,
 * whose button loads the page again.
 */
public class AuthorizationWebview {

    private final FragmentActivity activity;
    private WebView webview;
    /**
     * Set by perform and cleared by handleUrl on the first redirect.
     */
    private AuthorizationListener listener;

    public AuthorizationWebview(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void perform(@NonNull final Uri authorizationUri, @NonNull AuthorizationListener listener) {
        this.listener = listener;
        webview = activity.findViewById(R.id.appsso_webview);
        final View networkError = activity.findViewById(R.id.appsso_webview_network_error);
        CookieUtil.setAcceptThirdPartyCookies(webview, true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed main page swaps in the error view; failed images or scripts leave
                // the page shown.
                if (request.isForMainFrame()) {
                    webview.setVisibility(View.GONE);
                    networkError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The return value is not needed here, because the handler has already been told
                // to proceed or cancel.
                ReceivedSslError.receiveSslError(handler);
            }
        });
        activity.findViewById(R.id.appsso_webview_network_error_button).setOnClickListener(button -> {
            // The button stays disabled for a second so that one reload runs at a time.
            button.setEnabled(false);
            new Handler(Looper.getMainLooper()).postDelayed(new EnableViewRunnable(this, button), 1000);
            networkError.setVisibility(View.GONE);
            // The WebView is shown again before the reload, so a second failure hides it again
            // through onReceivedError.
            webview.setVisibility(View.VISIBLE);
            webview.reload();
        });
        webview.loadUrl(authorizationUri.toString());
    }

    /**
     * Ends the flow on the redirect to the app's URI scheme; other URLs load in the WebView.
     */
    private boolean handleUrl(String url) {
        String scheme = YJLoginManager.getInstance().getCustomUriScheme();
        if (scheme == null || !url.startsWith(scheme)) {
            // false lets the WebView load the URL itself.
            return false;
        }
        AuthorizationListener target = listener;
        // Cleared before the call, so a repeated redirect, from either overload or a later load,
        // reaches the listener no more than once.
        listener = null;
        if (target == null) {
            // Returning true still stops the WebView from loading the custom-scheme URL.
            return true;
        }
        try {
            target.succeedAuthorization(AuthorizationClient.parseAuthorizationResponse(
                    Uri.parse(url), scheme, ParamCacheUtil.getState()));
        } catch (AuthorizationException e) {
            target.failedAuthorization(e.getError());
        }
        return true;
    }

    /**
     * Null until perform has run.
     */
    @Nullable
    public WebView getWebview() {
        return webview;
    }
}
