/*
 * Shows an account management page in an embedded WebView and sends navigation elsewhere based on
 * the URL. Login URLs start IssueRefreshTokenActivity with request code 100. onActivityResult then
 * either closes the screen or loads the returned service URL into the same WebView. Other http and
 * https links open in an external app. Each method looks up the WebView by its id instead of
 * keeping it in a field.
 */
package jp.co.weltalin.yconnect.sso

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.data.util.CookieUtil
import jp.co.weltalin.yconnect.sdk.R
import jp.co.weltalin.yconnect.sso.util.YConnectUrl

/**
 * ログインの管理画面を表示します。
 */
class AccountManagementWebActivity : FragmentActivity(R.layout.appsso_account_management_web) {

    companion object {
        /**
         * Builds an explicit intent with no extras, because the page to show is fixed in onCreate.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AccountManagementWebActivity::class.java)
        }
    }

    /**
     * Receives the result of the login flow started in shouldOverrideUrlLoading. A cancel, a
     * Failure or a result that getLoginResult cannot read closes the screen. A Success with a
     * service URL keeps the screen open and loads that URL. A Success whose service URL is null
     * leaves the current page unchanged. Other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // IssueRefreshTokenActivityのリクエストコード(100)に一致するかの判断
        if (requestCode == 100) {
            // キャンセルされた場合は終了する
            if (resultCode == Activity.RESULT_CANCELED) {
                finish()
            } else {
                // ログイン結果に応じて処理する
                val loginResult = LoginResult.getLoginResult(data)
                if (loginResult != null) {
                    when (loginResult) {
                        is LoginResult.Failure -> {
                            finish()
                        }
                        is LoginResult.Success -> {
                            val serviceUrl = loginResult.serviceUrl
                            if (serviceUrl != null) {
                                findViewById<WebView>(R.id.appsso_webview)!!.loadUrl(serviceUrl)
                            }
                        }
                    }
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * The suppression covers the javaScriptEnabled line below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CookieUtil.setAcceptThirdPartyCookies(findViewById(R.id.appsso_webview), true)
        findViewById<WebView>(R.id.appsso_webview)!!.let { webView ->
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Wide viewport and overview mode let the page size itself to the screen width, and
            // setInitialScale(100) then starts it at 100 percent zoom.
            webView.settings.let {
                it.javaScriptEnabled = true
                it.loadWithOverviewMode = true
                it.useWideViewPort = true
            }
            webView.setInitialScale(100)
            webView.loadUrl("https://account.edit.example/manage_auth_device")
            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    ReceivedSslError.receiveSslError(handler)
                }

                // Returning true stops the WebView from loading the URL itself. Because of this,
                // any http or https link followed from the page leaves this screen, and only this
                // class's own loadUrl calls show content here. Other schemes fall through to the
                // default, which lets the WebView handle them.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return when {
                        // URLがloginに関するものの場合
                        YJLoginManager.isLoginURL(url) -> {
                            val intent = IssueRefreshTokenActivity.createIntent(
                                applicationContext,
                                YConnectUrl(url).getServiceUrl(),
                                true,
                                true,
                                "login",
                                false
                            )
                            // This request code has to match the check in onActivityResult, or the
                            // login result is ignored.
                            startActivityForResult(intent, 100)
                            true
                        }
                        // URLの先頭がprotocol(http:)またはprotocol(https:)の場合
                        url.startsWith("http:") || url.startsWith("https:") -> {
                            // インテントフラグを指定したインテントでURLを外部で開く
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                // Together these flags start the viewer in a new task, even if one
                                // already exists for it, separate from this activity's task.
                                flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            }
                            startActivity(intent)
                            true
                        }
                        else -> super.shouldOverrideUrlLoading(view, url)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers acts on every WebView in the process, so timers paused elsewhere start
        // again when this screen comes back.
        findViewById<WebView>(R.id.appsso_webview)!!.resumeTimers()
    }
}
