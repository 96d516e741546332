/*
 * Runs the cookie issue request held in IssueCookieViewModel and turns its result into a progress
 * dialog, notifications and finishing. onCreate attaches the observer before starting the request,
 * and starts the request only on a fresh launch, so a recreated activity does not issue a second
 * request. Loading adds the dialog. Success and Failure both dismiss it, report to the login
 * manager's notification, and finish the activity.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.yconnect.YCEventObserver
import jp.co.weltalin.yconnect.YCResult
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.util.YConnectLogger

internal class IssueCookieActivity : FragmentActivity() {
    companion object {
        internal const val TAG = "IssueCookieActivity"

        fun createIntent(context: Context): Intent {
            return Intent(context, IssueCookieActivity::class.java)
        }
    }

    private val loginManager = YJLoginManager.getInstance()
    private lateinit var viewModel: IssueCookieViewModel

    private var ssoDialogFragment: SSODialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(IssueCookieViewModel::class.java)
        viewModel.result.observe(this, YCEventObserver { result ->
            when (result) {
                is YCResult.Loading -> {
                    // Kept in a field so that the later Success or Failure branch can dismiss the
                    // same dialog.
                    ssoDialogFragment = SSODialogFragment.newInstance().apply {
                        arguments = Bundle().apply {
                            // In-progress text that the dialog reads from its arguments.
                            putString("Message", "通信中...")
                        }
                    }
                    ssoDialogFragment?.also {
                        supportFragmentManager.beginTransaction().run {
                            add(it, "jp.co.weltalin.yconnect.sso.IssueCookieActivity.dialog")
                            commitAllowingStateLoss()
                        }
                    }
                }
                is YCResult.Success -> {
                    ssoDialogFragment?.dismissAllowingStateLoss()
                    loginManager.notification?.finishedIssueCookie()
                    finish()
                }
                is YCResult.Failure -> {
                    ssoDialogFragment?.dismissAllowingStateLoss()
                    val error = result.e
                    YConnectLogger.error(TAG, error.message)
                    (error as? IssueCookieException)?.also {
                        loginManager.notification?.failuredIssueCookie(it.error)
                    }
                    finish()
                }
            }
        })

        if (savedInstanceState == null) {
            viewModel.issue()
        }
    }
}
