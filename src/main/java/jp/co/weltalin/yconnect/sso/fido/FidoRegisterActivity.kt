/*
 * Runs FIDO registration in three steps joined by view model events. First,
 * getRegisterPendingIntent yields the authenticator's PendingIntent, which is started under
 * REQUEST_CODE_FIDO_REGISTER. Next, onActivityResult passes the authenticator's answer to
 * register. Last, the registration's result drives a prompt=none authorization through
 * LoginClient, whose callbacks end the activity. A failure at any step ends in handleError. The
 * progress dialog is shown on each Loading and dismissed before the authenticator opens, on
 * failure, and at the end. The service URL and the result mode survive recreation, but the running
 * session does not.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.yconnect.YCEventObserver
import jp.co.weltalin.yconnect.YCResult
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.util.YConnectLogger
import jp.co.weltalin.yconnect.data.util.CookieUtil
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment
import jp.co.weltalin.yconnect.sso.LoginBaseActivity
import jp.co.weltalin.yconnect.sso.LoginClient
import jp.co.weltalin.yconnect.sso.LoginResult
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.SSOProgressDialog
import jp.co.weltalin.yconnect.sso.YJLoginException

/**
 * FIDO key registration for the logged-in user: the authenticator creates the key, the server
 * registers it, and the login is renewed through the authorization it returns. The result is a
 * [LoginResult] when isHandleActivityResult is set.
 */
internal class FidoRegisterActivity : LoginBaseActivity(), ErrorDialogFragment.ErrorDialogListener {

    companion object {
        private val logTag = FidoRegisterActivity::class.java.simpleName

        /**
         * Also used to finish the authenticator when this activity is recreated.
         */
        private const val REQUEST_CODE_FIDO_REGISTER = 100

        @JvmStatic
        fun createIntent(context: Context, serviceUrl: String?, isHandleActivityResult: Boolean = false): Intent {
            return Intent(context, FidoRegisterActivity::class.java).apply {
                putExtra("service_url", serviceUrl)
                putExtra("is_handle_activity_result", isHandleActivityResult)
            }
        }
    }

    private val loginManager: YJLoginManager = YJLoginManager.getInstance()

    private lateinit var viewModel: FidoRegisterViewModel
    private var serviceUrl: String? = null
    /**
     * Chooses how the outcome is returned: LoginResult when true, finishLoginActivity otherwise.
     */
    private var isHandleActivityResult = false
    private var progressDialog: SSOProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // After recreation the authenticator's result can no longer be matched to a session.
            serviceUrl = savedInstanceState.getString("service_url")
            isHandleActivityResult = savedInstanceState.getBoolean("is_handle_activity_result")
            // Stops the activity started under this request code. viewModel and progressDialog
            // stay unset, so a later result leads to the lifecycle error.
            finishActivity(REQUEST_CODE_FIDO_REGISTER)
            return
        }
        viewModel = ViewModelProvider(this).get(FidoRegisterViewModel::class.java)
        progressDialog = SSOProgressDialog(this, logTag)
        serviceUrl = intent.getStringExtra("service_url")
        isHandleActivityResult = intent.getBooleanExtra("is_handle_activity_result", false)
        viewModel.getPendingIntentStatus.observe(this, YCEventObserver { result ->
            when (result) {
                is YCResult.Loading -> progressDialog?.show()
                is YCResult.Success -> {
                    progressDialog?.dismiss()
                    // The authenticator's result comes back to onActivityResult under this request
                    // code.
                    startIntentSenderForResult(result.data.intentSender, REQUEST_CODE_FIDO_REGISTER, null, 0, 0, 0)
                }
                is YCResult.Failure -> {
                    YConnectLogger.error(logTag, result.e.message)
                    progressDialog?.dismiss()
                    handleError(result.e)
                }
            }
        })
        viewModel.registerStatus.observe(this, YCEventObserver { result ->
            when (result) {
                is YCResult.Loading -> progressDialog?.show()
                is YCResult.Success -> LoginClient(this, this, "none", loginTypeDetail).authorization(result.data)
                is YCResult.Failure -> {
                    YConnectLogger.error(logTag, result.e.message)
                    progressDialog?.dismiss()
                    handleError(result.e)
                }
            }
        })
        // clientId must be set, or the !! throws before any request is made.
        viewModel.getRegisterPendingIntent(
            applicationContext,
            loginManager.loadIdToken(applicationContext),
            CookieUtil.getYahooCookie(applicationContext),
            loginManager.clientId!!,
            serviceUrl
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FIDO_REGISTER) {
            // False only after recreation, because onCreate returns before it creates the view
            // model.
            if (::viewModel.isInitialized) {
                // resultCode and data are passed to register just as they were received.
                viewModel.register(loginManager.clientId!!, CookieUtil.getYahooCookie(applicationContext), resultCode, data)
            } else {
                handleError(FidoRegisterException(FidoRegisterError.LIFECYCLE_ERROR))
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        if (isHandleActivityResult) {
            LoginResult.finishWithFailure(this, throwable)
        } else {
            finishLoginActivity(true, false)
        }
    }

    override fun onFailureLogin(e: YJLoginException) {
        // Reached when the prompt=none authorization after registration fails.
        progressDialog?.dismiss()
        handleError(e)
    }

    override fun getLoginTypeDetail(): SSOLoginTypeDetail = SSOLoginTypeDetail.FIDO

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same keys that onCreate reads back on recreation.
        outState.putString("service_url", serviceUrl)
        outState.putBoolean("is_handle_activity_result", isHandleActivityResult)
    }

    override fun onSuccessLoginForWebView(serviceUrl: String) {
        finishWithSuccess(serviceUrl)
    }

    override fun onSuccessLogin() {
        // There is no service URL on this path, so the result carries null.
        finishWithSuccess(null)
    }

    private fun finishWithSuccess(url: String?) {
        progressDialog?.dismiss()
        // A new key clears the record of failed FIDO logins.
        FidoUtil.updateAndShareFidoLog(applicationContext, 0L)
        // The same choice of result path as in handleError, here with the URL from the
        // authorization.
        if (isHandleActivityResult) {
            LoginResult.finishWithSuccess(this, url)
        } else {
            finishLoginActivity(true, true, url)
        }
    }

    /**
     * Uses this activity's own SSOProgressDialog, which is null after recreation, so the call then
     * does nothing.
     */
    override fun showProgressDialog() {
        progressDialog?.show()
    }
}
