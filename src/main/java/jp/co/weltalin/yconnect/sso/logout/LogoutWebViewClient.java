/*
 * Logs the user out by loading a logout URL in an off-screen WebView so the server clears its
 * cookies, then reports the outcome to an optional LogoutListener. A shared LogoutState flag lets
 * only the first outcome count. Reaching the done page means success. A main-frame load error, or
 * an SSL error that the helper does not take, means failure. A 3-second timeout decides by whether
 * the user still appears logged in. The client callbacks that finish the flow remove the pending
 * timeout. The success and timeout paths also sync cookies. In test mode, cookies are deleted
 * directly and success is reported at once.
 */
package jp.co.weltalin.yconnect.sso.logout;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sso.ReceivedSslError;

public final class LogoutWebViewClient {

    /**
     * Same as the three-argument form with isTest false, so a real WebView logout runs.
     */
    @UiThread
    public static void deleteLoginCookie(@NonNull final Context context, @Nullable final LogoutListener logoutListener) {
        deleteLoginCookie(context, logoutListener, false);
    }

    /*
     * Cookieを削除するためにWebViewを使う
     */
    @SuppressLint("SetJavaScriptEnabled")
    @UiThread
    public static void deleteLoginCookie(@NonNull final Context context, @Nullable final LogoutListener logoutListener, boolean isTest) {

        if (isTest) {
            CookieUtil.deleteAllCookieForTest(context);
            if (logoutListener != null) {
                logoutListener.onLogoutSuccess();
            }
            return;
        }

        // A mutable holder is used because the anonymous callbacks can only capture final locals,
        // yet they must share and update one finished flag.
        final LogoutState state = new LogoutState();
        state.finished = false;

        final WebView webView = new WebView(context);
        // サードパーティ Cookie を受け入れる
        CookieUtil.setAcceptThirdPartyCookies(webView, true);
        webView.resumeTimers();
        webView.clearCache(true);
        // JavaScriptを利用する
        webView.setWebChromeClient(new WebChromeClient());
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // 3秒経っても完了しない場合はログイン状態を確認して結果を通知する
        final Runnable onFailure = new Runnable() {
            @Override
            public void run() {
                // Does nothing if a client callback already finished the flow; otherwise it stops
                // loading so no later page event reports a second result.
                if (state.finished == false) {
                    state.finished = true;
                    webView.stopLoading();
                    // Still logged in after the timeout means failure; otherwise the cookies are
                    // already gone and it counts as success.
                    if (YJLoginManager.isLoginWebView(context)) {
                        if (logoutListener != null) {
                            logoutListener.onLogoutFailure();
                        }
                    } else {
                        if (logoutListener != null) {
                            logoutListener.onLogoutSuccess();
                        }
                    }
                    // 同期
                    CookieUtil.syncCookie();
                }
            }
        };
        // A Handler built without arguments posts to the calling thread's Looper, so the timeout
        // runs on the same thread as the WebView.
        final Handler handler = new Handler();
        handler.postDelayed(onFailure, 3000);

        final WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The done prefix is checked both here and in shouldOverrideUrlLoading because
                // either may see it first. The finished flag makes sure the listener hears only
                // once, e.g. a redirect caught by shouldOverrideUrlLoading leaves nothing for
                // onPageStarted to do.
                if (url.startsWith("https://m.weltalin.co.jp/done")) {
                    if (state.finished == false) {
                        handler.removeCallbacks(onFailure);
                        // ログアウト成功に設定
                        state.finished = true;
                        if (logoutListener != null) {
                            logoutListener.onLogoutSuccess();
                        }
                        // 同期
                        CookieUtil.syncCookie();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView v, int errorCode, String description, String failingUrl) {
                if (state.finished) {
                    return;
                }
                state.finished = true;
                handler.removeCallbacks(onFailure);
                if (logoutListener != null) {
                    logoutListener.onLogoutFailure();
                }
            }

            @Override
            public void onReceivedSslError(WebView v, SslErrorHandler sslErrorHandler, SslError error) {
                // When the helper returns true, or the flow already finished, nothing is recorded;
                // otherwise the SSL error ends logout as a failure.
                if (ReceivedSslError.receiveSslError(sslErrorHandler) || state.finished) {
                    return;
                }
                state.finished = true;
                handler.removeCallbacks(onFailure);
                if (logoutListener != null) {
                    logoutListener.onLogoutFailure();
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("https://m.weltalin.co.jp/done")) {
                    if (state.finished == false) {
                        handler.removeCallbacks(onFailure);
                        // ログアウト成功に設定
                        state.finished = true;
                        if (logoutListener != null) {
                            logoutListener.onLogoutSuccess();
                        }
                        // 同期
                        CookieUtil.syncCookie();
                    }
                }
                // The default result lets the WebView load the URL itself, including the done
                // page.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Sub-resource failures such as images or scripts are ignored; only a main-frame
                // error ends the logout.
                if (!request.isForMainFrame() || state.finished) {
                    return;
                }
                state.finished = true;
                handler.removeCallbacks(onFailure);
                if (logoutListener != null) {
                    logoutListener.onLogoutFailure();
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @SuppressWarnings("NullableProblems")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The API 21+ overload delegates to the string form so both share one done-page
                // check.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        };
        webView.setWebViewClient(webViewClient);

        // Only the scheme and authority of this base are kept; the path and four query parameters,
        // including the client id from YJLoginManager, are set below.
        final Uri uri = Uri.parse("https://login.weltalin.co.jp");
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme());
        builder.authority(uri.getAuthority());
        builder.path("config/login");
        builder.appendQueryParameter(".src", "yconnect");
        builder.appendQueryParameter("ckey", YJLoginManager.getInstance().getClientId());
        builder.appendQueryParameter("logout", "1");
        builder.appendQueryParameter(".direct", "1");

        // Loading is asynchronous, so the method returns at once and the outcome arrives later
        // through the client callbacks or the timeout.
        webView.loadUrl(builder.build().toString());
    }

    /**
     * Flag holder shared by the timeout and the WebView callbacks; finished goes from false to
     * true exactly once per logout.
     */
    public static class LogoutState {
        public boolean finished;
    }
}
