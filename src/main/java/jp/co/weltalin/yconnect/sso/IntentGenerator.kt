/*
 * Turns a login URL seen in a WebView into an Intent for a login activity, or null when
 * YConnectUrl does not see a login URL. If hasAnotherLoginParam holds, it targets
 * SelectAccountLoginActivity. Otherwise it targets IssueRefreshTokenActivity with a prompt value.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Context
import android.content.Intent
import jp.co.weltalin.yconnect.core.util.YConnectClock
import jp.co.weltalin.yconnect.data.DataManager
import jp.co.weltalin.yconnect.sso.util.YConnectUrl

class IntentGenerator(val appContext: Context) {

    companion object {
        const val PROMPT_LOGIN_LEEWAY = 180
    }

    fun loginForWebView(loginUrl: String): Intent? {
        val yConnectUrl = YConnectUrl(loginUrl)
        if (!yConnectUrl.isLoginUrl()) {
            return null
        }
        val serviceUrl = yConnectUrl.getServiceUrl() ?: "https://m.weltalin.co.jp"
        if (yConnectUrl.hasAnotherLoginParam()) {
            val intent = Intent(appContext, SelectAccountLoginActivity::class.java)
            intent.putExtra("jp.co.weltalin.yconnect.EXTRA_SERVICE_URL", serviceUrl)
            return intent
        }
        val idToken = DataManager.getInstance().loadIdToken(appContext)
        val idTokenIssueTime = idToken?.iat ?: 0L
        // Example: a token issued 100 seconds ago gives prompt "login", and one issued 200 seconds
        // ago gives "". A missing token counts as issue time 0 and forces "login".
        val prompt = if (yConnectUrl.hasScrumParam() || idTokenIssueTime == 0L || YConnectClock.nowSeconds() - idTokenIssueTime <= PROMPT_LOGIN_LEEWAY) {
            "login"
        } else {
            ""
        }
        return IssueRefreshTokenActivity.createIntent(appContext, serviceUrl, false, true, prompt, true)
    }
}
