/*
 * Runs an account switch for the YID passed in the launch intent and shows its progress. onCreate
 * gets the view model, observes its result events and starts the switch only on first creation. A
 * recreated activity therefore reattaches to work already running instead of starting it again.
 * Loading adds a progress dialog. Success or Failure dismisses that dialog, reports to the login
 * manager's notification listener if one is set, and finishes the activity.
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

class SwitchAccountActivity : FragmentActivity() {

    internal lateinit var viewModel: SwitchAccountViewModel

    /**
     * Set on Loading so the later Success or Failure branch can dismiss the same dialog; it stays
     * null until the first Loading event.
     */
    var dialogFragment: SSODialogFragment? = null

    private val loginManager: YJLoginManager = YJLoginManager.getInstance()

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SwitchAccountViewModel::class.java)
        viewModel.result.observe(this, YCEventObserver {
            when (it) {
                is YCResult.Loading -> {
                    // 処理中のダイアログの表示
                    dialogFragment = SSODialogFragment.newInstance().apply {
                        arguments = Bundle().apply {
                            putString("Message", "通信中...")
                        }
                    }
                    // Committing with state loss allowed avoids an exception if the event arrives
                    // after the activity's state has been saved.
                    supportFragmentManager.beginTransaction().apply {
                        add(dialogFragment!!, "jp.co.weltalin.yconnect.sso.SwitchAccountActivity.dialog")
                    }.commitAllowingStateLoss()
                }
                is YCResult.Success -> {
                    // 処理中のダイアログを閉じる
                    dialogFragment?.dismissAllowingStateLoss()
                    loginManager.notification?.finishedSwitch()
                    finish()
                }
                is YCResult.Failure -> {
                    // 処理中のダイアログを閉じる
                    dialogFragment?.dismissAllowingStateLoss()
                    val e = it.e
                    YConnectLogger.error(TAG, e.message)
                    if (e is SwitchAccountException) {
                        // Only SwitchAccountException carries an error value to report. Other
                        // failures, such as a blank YID or a missing token, are only logged before
                        // the activity finishes.
                        loginManager.notification?.failuredSwitch(e.error)
                    }
                    finish()
                }
            }
        })
        // A non-null bundle means the activity was recreated and the view model survived, so
        // calling switch again would send the request a second time.
        if (savedInstanceState == null) {
            val yid = intent.getStringExtra("EXTRA_YID")
            viewModel.switch(yid)
        }
    }

    companion object {

        const val TAG = "SwitchAccountActivity"

        /**
         * [SwitchAccountActivity]を起動するためのIntentを生成します。
         */
        public fun createIntent(context: Context, yid: String): Intent = Intent(context, SwitchAccountActivity::class.java).putExtra("EXTRA_YID", yid)
    }
}
