/*
 * Runs a FIDO sign-in behind a progress dialog and returns the login outcome to the caller. On
 * first creation it reads the service URL, result-mode flag and prompt from the intent. It asks
 * the view model for a PendingIntent and launches it for result. The returned result code and data
 * go to the view model's sign step, and the resulting Uri goes to LoginClient, whose callbacks
 * finish the activity. On recreation it only restores the extras, finishes the launched sign
 * screen and returns without a view model, so a later result reports LIFECYCLE_ERROR.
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
import jp.co.weltalin.yconnect.core.util.YConnectClock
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
 * ログイン認可(FIDO)のためのActivityクラスです。
 * 
 * デフォルトでの画面(プログレスダイアログ)を表示する認可処理を提供します。
 */
internal class FidoSignActivity : LoginBaseActivity(), ErrorDialogFragment.ErrorDialogListener {

    companion object {
        private val logTag = FidoSignActivity::class.java.simpleName

        /**
         * Identifies the sign screen launched from the PendingIntent, both when its result arrives
         * and when it is finished after recreation.
         */
        private const val REQUEST_CODE_FIDO_SIGN = 100

        /**
         * Intentを生成する
         *
         * @param context コンテキストを指定します。
         * @param serviceUrl 認可対象のサービスのURLを指定します。
         * @param isHandleActivityResult [AppCompatActivity.onActivityResult]で認可の結果を受け取りたい場合trueを指定します。
         * @param prompt 認可時のprompt
         * @return 認可Intent
         */
        @JvmStatic
        fun createIntent(context: Context, serviceUrl: String?, isHandleActivityResult: Boolean = false, prompt: String = "login"): Intent {
            // These extra keys must match the ones read in onCreate and written in
            // onSaveInstanceState.
            return Intent(context, FidoSignActivity::class.java).apply {
                putExtra("service_url", serviceUrl)
                putExtra("is_handle_activity_result", isHandleActivityResult)
                putExtra("prompt", prompt)
            }
        }
    }

    private val loginManager: YJLoginManager = YJLoginManager.getInstance()

    /**
     * Left uninitialized when onCreate returns early on recreation; onActivityResult checks this
     * before using it.
     */
    private lateinit var viewModel: FidoSignViewModel
    private var serviceUrl: String? = null
    private var isHandleActivityResult = false
    private var prompt: String = "login"

    /**
     * Null on the recreation path, so the safe calls on it then do nothing.
     */
    private var progressDialog: SSOProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activityの再生性
        if (savedInstanceState != null) {
            serviceUrl = savedInstanceState.getString("service_url")
            isHandleActivityResult = savedInstanceState.getBoolean("is_handle_activity_result")
            prompt = savedInstanceState.getString("prompt") ?: "login"
            // Finishes any activity this one started with the FIDO request code. The early return
            // skips view-model setup and does not start a new sign request.
            finishActivity(REQUEST_CODE_FIDO_SIGN)
            return
        }
        // ViewModelの初期化
        viewModel = ViewModelProvider(this).get(FidoSignViewModel::class.java)
        // Intentから必要情報取得と追加する処理
        progressDialog = SSOProgressDialog(this, logTag)
        serviceUrl = intent.getStringExtra("service_url")
        isHandleActivityResult = intent.getBooleanExtra("is_handle_activity_result", false)
        prompt = intent.getStringExtra("prompt") ?: "login"
        // 各状態変化をモニタ
        viewModel.getPendingIntentStatus.observe(this, YCEventObserver { result ->
            if (result is YCResult.Loading) {
                // プログレスを表示
                progressDialog?.show()
            } else if (result is YCResult.Success<*>) {
                progressDialog?.dismiss()
                // The cast expects the view model to post a PendingIntent as success data; any
                // other type throws ClassCastException.
                val pendingIntent = result.data as PendingIntent
                // PendingIntentを利用して認証処理に遷移
                startIntentSenderForResult(pendingIntent.intentSender, REQUEST_CODE_FIDO_SIGN, null, 0, 0, 0)
            } else if (result is YCResult.Failure) {
                YConnectLogger.error(logTag, result.e.message)
                progressDialog?.dismiss()
                handleError(result.e)
            }
        })
        viewModel.signStatus.observe(this, YCEventObserver { result ->
            if (result is YCResult.Loading) {
                // プログレスを表示
                progressDialog?.show()
            } else if (result is YCResult.Success<*>) {
                // The progress dialog is not dismissed here; it stays visible until a LoginClient
                // callback such as onSuccessLogin or onFailureLogin dismisses it.
                val loginUri = result.data as Uri
                // codeを元にLoginClientで認可を行う
                val client = LoginClient(this, this, "none", getLoginTypeDetail())
                client.authorization(loginUri)
            } else if (result is YCResult.Failure) {
                YConnectLogger.error(logTag, result.e.message)
                progressDialog?.dismiss()
                handleError(result.e)
            }
        })
        // ViewModelの認可処理を実行
        val idToken = loginManager.loadIdToken(this.applicationContext)
        val uuid = CookieUtil.getYahooCookie(this.applicationContext)
        // Throws NullPointerException if no client ID was set on the login manager before this
        // activity starts.
        val appId = loginManager.clientId!!
        // 認可開始
        viewModel.getSignPendingIntent(this.applicationContext, idToken, uuid, appId, serviceUrl)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are only passed to super.
        if (requestCode == REQUEST_CODE_FIDO_SIGN) {
            YConnectLogger.info(logTag, "The result was returned from FIDO API")
            // 維持されているviewModelを通じて認証を行う
            if (::viewModel.isInitialized) {
                val appId = loginManager.clientId!!
                val uuid = CookieUtil.getYahooCookie(this.applicationContext)
                // The raw result code and data are forwarded unchanged, including a canceled
                // result whose data may be null.
                viewModel.sign(appId, uuid, resultCode, data)
            } else {
                // viewModel維持不能の場合、activity onDestroy等のライフサイクルで切れている可能性が高い
                val exception = FidoSignException(FidoSignError.LIFECYCLE_ERROR)
                YConnectLogger.error(logTag, exception.message)
                handleError(exception)
            }
        }
    }

    /**
     * エラー時にエラーの種類、有無に合わせて処理を行う
     */
    private fun handleError(throwable: Throwable) {
        // keyが無効だったことを記録
        if (throwable is FidoSignException && throwable.isInvalidKey()) {
            // Stores the current time in seconds when the key was rejected as not allowed. The
            // success callbacks reset this value to 0L.
            FidoUtil.updateAndShareFidoLog(this.applicationContext, YConnectClock.nowSeconds())
        }
        // エラーを返却
        if (isHandleActivityResult) {
            // With isHandleActivityResult true, the failure goes back to the caller's
            // onActivityResult; otherwise the base-class finish is used with a failure flag.
            LoginResult.finishWithFailure(this, throwable)
        } else {
            finishLoginActivity(true, false)
        }
    }

    /**
     * ログインに失敗した場合に失敗として返す
     */
    override fun onFailureLogin(e: YJLoginException) {
        progressDialog?.dismiss()
        handleError(e)
    }

    override fun getLoginTypeDetail(): SSOLoginTypeDetail {
        // Also passed to LoginClient in the sign observer.
        return SSOLoginTypeDetail.FIDO
    }

    /**
     * Activityの再生性担保のために状態を保存
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same keys that onCreate reads back on recreation.
        outState.putString("service_url", serviceUrl)
        outState.putBoolean("is_handle_activity_result", isHandleActivityResult)
        outState.putString("prompt", prompt)
    }

    /**
     * WebViewで操作をハンドリングするためのCallbackメソッドを実装
     */
    override fun onSuccessLoginForWebView(serviceUrl: String) {
        progressDialog?.dismiss()
        // 状態をクリア
        FidoUtil.updateAndShareFidoLog(this.applicationContext, 0L)
        // 認可情報を返却
        if (isHandleActivityResult) {
            LoginResult.finishWithSuccess(this, serviceUrl)
        } else {
            finishLoginActivity(true, true, serviceUrl)
        }
    }

    /**
     * ログイン成功時のCallbackメソッドを実装
     */
    override fun onSuccessLogin() {
        progressDialog?.dismiss()
        // 状態をクリア
        FidoUtil.updateAndShareFidoLog(this.applicationContext, 0L)
        // 認可情報を返却
        if (isHandleActivityResult) {
            // A null service URL is returned here, unlike the WebView callback, which passes its
            // URL through.
            LoginResult.finishWithSuccess(this, null)
        } else {
            finishLoginActivity(true, true, null)
        }
    }

    override fun showProgressDialog() {
        progressDialog?.show()
    }
}
