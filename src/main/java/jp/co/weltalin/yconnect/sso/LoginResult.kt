/*
 * Carries a login outcome from a finishing activity back to its caller as a Serializable intent
 * extra. The finish helpers sync cookies, store a Success or Failure, and close the activity, and
 * getLoginResult reads the outcome back from the returned intent.
 */
package jp.co.weltalin.yconnect.sso

import android.app.Activity
import android.content.Intent

import java.io.Serializable

import jp.co.weltalin.yconnect.data.util.CookieUtil

sealed class LoginResult: Serializable {
    companion object {
        const val EXTRA_LOGIN_RESULT = "jp.co.weltalin.yconnect.sso.LoginResult"
        fun finishWithFailure(activity: Activity, error: Throwable?) {
            CookieUtil.syncCookie()
            val result = Failure(error = error)
            // Failure also returns RESULT_OK, so callers must read the extra, not the result code,
            // to tell the outcomes apart.
            activity.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_LOGIN_RESULT, result)
            })
            activity.finish()
        }
        fun finishWithSuccess(activity: Activity, serviceUrl: String?) {
            CookieUtil.syncCookie()
            val result = Success(serviceUrl = serviceUrl)
            activity.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_LOGIN_RESULT, result)
            })
            activity.finish()
        }
        fun getLoginResult(data: Intent?): LoginResult? {
            // Yields null when data is null, when the extra is absent, or when it is not a
            // LoginResult.
            return data?.getSerializableExtra(EXTRA_LOGIN_RESULT) as? LoginResult
        }
    }
    data class Success(val serviceUrl: String? = null): LoginResult()
    data class Failure(val error: Throwable? = null): LoginResult()
}
