package jp.co.weltalin.gyao.android.app.sd.ui.web

import android.content.Context
import android.net.Uri

import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.auth.LogoutParams
import jp.co.weltalin.yconnect.YJLoginManager

/**
 * WebViewで読み込まれるURLを解析する。
 */
class WebUrl(val url: String) {
    val uri: Uri = Uri.parse(url)

    /**
     * True only when openScheme is exactly "browser".
     */
    val isExternalUrl: Boolean get() = uri.getQueryParameter("openScheme") == "browser"

    val externalUrl: String
        get() = if ("openScheme" !in uri.queryParameterNames) {
            url
        } else uri.buildUpon()
            .clearQuery()
            .apply {
                uri.queryParameterNames
                    .filter { it != "openScheme" }
                    .forEach {
                        appendQueryParameter(it, uri.getQueryParameter(it))
                    }
            }
            .build()
            .toString()

    val isOpaque: Boolean get() = uri.isOpaque

    fun isLoginUrl(context: Context) = YJLoginManager.shouldAppLoginUrl(context, url)

    /**
     * Requires both the portal login path and logout=1. For example, logout=0 yields false.
     */
    val isLogoutUrl: Boolean
        get() = url.contains("auth.portal.example/config/login") && uri.getQueryParameter("logout") == "1"

    /**
     * The ".done" value is where login returns afterwards.
     */
    fun loginParams(): LoginParams =
        LoginParams.create(
            uri.getQueryParameter(".done") ?: "mediaapp://top",
            LoginParams.Method.ONETAP,
            LoginParams.Trigger.WEB_VIEW
        )

    fun logoutParams(): LogoutParams =
        LogoutParams(uri.getQueryParameter(".done") ?: "mediaapp://top")
}
