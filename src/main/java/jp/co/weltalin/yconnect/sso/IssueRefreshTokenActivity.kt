package jp.co.weltalin.yconnect.sso

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.yconnect.YCEventObserver
import jp.co.weltalin.yconnect.YCResult
import jp.co.weltalin.yconnect.sdk.R
import jp.co.weltalin.yconnect.sso.fido.FidoPromotionStartFragment

/**
 * Native login for a login page met in a web view, which issues the refresh token. The result is
 * a [LoginResult] carrying the service URL to continue with.
 *
 * - silent: no progress dialog.
 * - auth: an authentication of the user rather than a login, so no login ULT events are sent.
 * - loginV2PromptValue: the prompt of the authorization request.
 * - fidoPromotion: after the login, offer FIDO registration when FidoUtil says so.
 */
internal class IssueRefreshTokenActivity : LoginBaseActivity() {

    companion object {
        /** Request code of the FIDO registration started from the promotion fragment. */
        private const val REQUEST_CODE_FIDO_REGISTER = 100

        fun createIntent(
            context: Context,
            serviceUrl: String?,
            auth: Boolean,
            silent: Boolean,
            loginV2PromptValue: String,
            fidoPromotion: Boolean = false
        ): Intent = Intent(context, IssueRefreshTokenActivity::class.java).apply {
            putExtra("service_url", serviceUrl)
            putExtra("auth", auth)
            putExtra("silent", silent)
            putExtra("prompt", loginV2PromptValue)
            putExtra("fido_promotion", fidoPromotion)
        }
    }

    private var loginClient: LoginClient? = null
    private var serviceUrl: String? = null

    override fun getLoginTypeDetail(): SSOLoginTypeDetail = SSOLoginTypeDetail.YCONNECT_LOGIN

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getBooleanExtra("silent", false)) {
            disableProgressDiaLog()
        }
        if (intent.getBooleanExtra("auth", false)) {
            disableNotifyStartLogin()
        }
        super.onCreate(savedInstanceState)
        serviceUrl = intent.getStringExtra("service_url")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState != null) {
            return
        }
        loginClient = LoginClient(this, this, intent.getStringExtra("prompt") ?: "", loginTypeDetail).apply {
            setServiceUrl(serviceUrl)
            authorization()
        }
    }

    override fun onSuccessLogin() {
        finishWithLogin(serviceUrl)
    }

    override fun onSuccessLoginForWebView(serviceUrl: String) {
        finishWithLogin(serviceUrl)
    }

    override fun onFailureLogin(e: YJLoginException) {
        dismissProgressDialog()
        LoginResult.finishWithFailure(this, e)
    }

    private fun finishWithLogin(url: String?) {
        dismissProgressDialog()
        serviceUrl = url
        if (!intent.getBooleanExtra("fido_promotion", false)) {
            LoginResult.finishWithSuccess(this, url)
            return
        }
        val viewModel = ViewModelProvider(this).get(IssueRefreshTokenViewModel::class.java)
        viewModel.shouldDisplayFidoPromotionStatus.observe(this, YCEventObserver { result ->
            if (result is YCResult.Success && result.data) {
                findViewById<View>(R.id.appsso_webview)?.visibility = View.GONE
                supportFragmentManager.beginTransaction()
                    .replace(R.id.appsso_fragment_container, FidoPromotionStartFragment.newInstance(url))
                    .commitAllowingStateLoss()
            } else {
                LoginResult.finishWithSuccess(this, url)
            }
        })
        viewModel.shouldDisPlayFidoPromotion(applicationContext)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever the registration gave, the login itself succeeded.
        if (requestCode == REQUEST_CODE_FIDO_REGISTER) {
            LoginResult.finishWithSuccess(this, serviceUrl)
        }
    }
}
