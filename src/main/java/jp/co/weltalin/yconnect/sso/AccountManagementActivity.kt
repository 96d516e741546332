/*
 * Shows whether app login is set up on this device and lets the user register it, open device
 * management or open help. On first creation it starts the FIDO sign flow. Each result comes back
 * through onActivityResult, keyed by the request codes 100–104, and picks either one of three
 * status displays or an error dialog. Dialog buttons then return through the ErrorDialogListener
 * callbacks, keyed by the dialog's own codes 200–207, to finish, re-sign or open a custom tab.
 * settingStatus is written by every status display and survives recreation through
 * onSaveInstanceState, while yid is compared on exit to report a change of account.
 */
package jp.co.weltalin.yconnect.sso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.ult.LinkData
import jp.co.weltalin.yconnect.core.ult.YConnectUlt
import jp.co.weltalin.yconnect.sdk.R
import jp.co.weltalin.yconnect.sso.chrome.ChromeCustomTabsClient
import jp.co.weltalin.yconnect.sso.fido.FidoErrorDialogUtilities
import jp.co.weltalin.yconnect.sso.fido.FidoRegisterActivity
import jp.co.weltalin.yconnect.sso.fido.FidoRegisterException
import jp.co.weltalin.yconnect.sso.fido.FidoSignActivity
import jp.co.weltalin.yconnect.sso.fido.FidoSignException
import jp.co.weltalin.yconnect.sso.util.YConnectDeviceUtil

/**
 * アプリ内設定画面アクティビティ
 */
internal class AccountManagementActivity :
    FragmentActivity(R.layout.appsso_account_management),
    ErrorDialogFragment.ErrorDialogListener {

    /**
     * 設定情報. Settings status.
     */
    internal enum class SettingStatus {
        /**
         * 設定済 Registered
         */
        REGISTERED,
        /**
         * 未設定 Unregistered
         */
        UNREGISTERED,
        /**
         * 認証失敗 Failure
         */
        FAILURE,
    }

    /**
     * Activity request codes 100–104 and dialog codes 200–207 live in separate callbacks, so they
     * can share numbers with nothing else here, but each activity code must stay distinct for
     * onActivityResult to route results.
     */
    companion object {

        /**
         * ダイアログのタグ．Tag for dialogs.
         */
        val tag = AccountManagementActivity::class.java.simpleName

        /**
         * WebView画面遷移リクエストコード．Request code for web view. Constants.
         */
        const val REQUEST_CODE_WEBVIEW = 100

        /**
         * FIDO認証登録リクエストコード．Request code for fido register. Constants.
         */
        const val REQUEST_CODE_REGISTER = 101

        /**
         * FIDO認証リクエストコード．Request code for fido sign. Constants.
         */
        const val REQUEST_CODE_SIGN = 102

        /**
         * 再ログインリクエストコード．Request code for login. Constants.
         */
        const val REQUEST_CODE_ISSUE_REFRESH_TOKEN = 103

        /**
         * CustomTabs画面遷移リクエストコード．Request code for custom tabs. Constants.
         */
        const val REQUEST_CODE_CUSTOM_TABS = 104

        /**
         * 端末管理のリンクタップ時のULTリンクデータ．Link data when tapped the link of the device management.
         */
        private val linkDeviceList = LinkData("contents").apply {
            // notifyClickLink reports only the first entry of slkPosList, so a second entry added
            // here would appear in view events but never in click events.
            add("device_list", "0")
        }

        /**
         * ヘルプのリンクタップ時のULTリンクデータ．Link data when tapped the link of the help.
         */
        private val linkHelp = LinkData("contents").apply {
            add("help", "0")
        }

        /**
         * アプリ内設定画面の設定（未設定）のリンクデータ．Link data when tapped the setting button.
         */
        private val linkRegister = LinkData("contents").apply {
            // Listed in view events only while the page is not the registered one, matching the
            // setting button being hidden in that state.
            add("register", "0")
        }

        /**
         * インテント生成．Create account management intent.
         *
         * @param context コンテキスト．Context.
         * @return 画面インテント. Account management intent.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Carries no extras; the screen reads the current yid itself in onPostCreate.
            return Intent(context, AccountManagementActivity::class.java)
        }
    }

    /**
     * ログインマネージャ．Login manager.
     */
    private val loginManager: YJLoginManager = YJLoginManager.getInstance()

    /**
     * 処理開始時のYID．Yid when triggered the process.
     */
    private var yid: String? = null

    /**
     * 設定状態．Settings status.
     */
    private var settingStatus: SettingStatus? = null

    /**
     * ON POST CREATE.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        // Runs after the layout from the constructor is inflated, so the findViewById calls in the
        // status displays find their views.
        super.onPostCreate(savedInstanceState)

        // 初期表示時に実行されるyidと比較するための変数に設定 Set variable for compare yid triggered on initialization of UI
        yid = loginManager.loadYid(applicationContext)

        // On recreation the saved status is redrawn instead of re-running the sign flow. If no
        // status was saved, for example while the sign activity was still open, nothing is drawn
        // here, and the pending result still arrives through onActivityResult.
        if (savedInstanceState != null) {
            (savedInstanceState.getSerializable("setting_status") as? SettingStatus)?.let {
                // Redundant with the assignment inside each show method, but harmless; the when
                // also resends the ULT view event for the restored page.
                settingStatus = it
                    when (it) {
                        SettingStatus.REGISTERED -> {
                            showRegisteredStatus()
                        }
                        SettingStatus.UNREGISTERED -> {
                            showUnregisteredStatus()
                        }
                        SettingStatus.FAILURE -> {
                            showFailureStatus()
                        }
                    }
            }
        } else {
            // SSO認証を開始 Start SSO authentication
            startFidoSign()
        }
    }

    /**
     * Listeners are set on every resume; setOnClickListener replaces the previous one, so repeated
     * resumes do not stack handlers.
     */
    override fun onResume() {
        super.onResume()

        // リンクのリスナを設定 Set link listener
        // 端末管理 Open device management site
        findViewById<TextView>(R.id.appsso_textview_device_list)!!.setOnClickListener {
            // The click is reported before the network check, so taps made while offline are still
            // counted.
            checkRepeate(it)
            notifyClickLink(linkDeviceList)

            // ネットワーク接続チェック Network connection check
            if (!YConnectDeviceUtil.isConnectedToNetwork(applicationContext)) {
                // Dialog code 201 has no branch in the dialog callbacks, so closing it just leaves
                // the screen unchanged.
                FidoErrorDialogUtilities.showNetworkErrorDialog(supportFragmentManager, tag, 201)
                return@setOnClickListener
            }

            // A cancelled return from this screen triggers the refresh prompt, dialog 203, in
            // onActivityResult.
            val intent = AccountManagementWebActivity.createIntent(applicationContext)
            startActivityForResult(intent, REQUEST_CODE_WEBVIEW)
        }

        // ヘルプ Open help page
        findViewById<TextView>(R.id.appsso_textview_help)!!.setOnClickListener {
            checkRepeate(it)
            notifyClickLink(linkHelp)

            // No network check here; the link is handed to whatever app handles the view intent.
            openScheme("https://support.example/SccLogin/s/article/H000008597")
        }

        // アプリログインを設定 Set app login settings
        findViewById<Button>(R.id.appsso_button_setting)!!.setOnClickListener {
            checkRepeate(it)
            notifyClickLink(linkRegister)

            // ネットワーク接続チェック Network connection check
            if (!YConnectDeviceUtil.isConnectedToNetwork(applicationContext)) {
                FidoErrorDialogUtilities.showNetworkErrorDialog(supportFragmentManager, tag, 201)
                return@setOnClickListener
            }

            // FIDO認証を設定 FIDO Authentication Register
            startFidoRegister()
        }
    }

    /**
     * Routes by the activity request code; resultCode is checked only for re-login and the web and
     * custom-tab returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_REGISTER -> {
                // A missing result is treated like a generic registration failure and shows dialog
                // 200 without changing the status.
                val loginResult = LoginResult.getLoginResult(data)
                when (loginResult) {
                    null -> {
                        // 登録失敗ダイアログを表示 Show failed registration dialog
                        FidoErrorDialogUtilities.showRegisterErrorDialog(supportFragmentManager, tag, 200)
                    }
                    // SSO認証ログイン成功（登録成功・登録キャンセル・登録済）
                    is LoginResult.Success -> {
                        // 設定状態を更新 Update settings status
                        showRegisteredStatus()
                    }
                    is LoginResult.Failure -> {
                        // If the error is not a FidoRegisterException, every check below sees null
                        // and falls through to the generic dialog 200.
                        val fidoRegisterException = loginResult.error as? FidoRegisterException
                        // The first matching branch wins. For example, an error flagged both
                        // login-required and cancelled leads to re-login, not to a silent return.
                        when {
                            // 再ログイン認証エラーの場合
                            fidoRegisterException?.isLoginRequired == true -> {
                                // After re-login, a RESULT_OK return restarts registration through
                                // the REQUEST_CODE_ISSUE_REFRESH_TOKEN branch.
                                val intent = IssueRefreshTokenActivity.createIntent(
                                    applicationContext,
                                    null,
                                    auth = true,
                                    silent = false,
                                    loginV2PromptValue = "login"
                                )
                                startActivityForResult(intent, REQUEST_CODE_ISSUE_REFRESH_TOKEN)
                            }
                            // 登録済処理（登録なし）
                            fidoRegisterException?.isAlreadyCompleted == true -> {
                                showRegisteredStatus()
                            }
                            // 登録キャンセル
                            fidoRegisterException?.isCancel == true -> {
                                // 設定状態は変更しない Do not update settings status
                                return
                            }
                            // 登録上限を超えている場合
                            fidoRegisterException?.isRegisteredNumberLimit == true -> {
                                FidoErrorDialogUtilities.showRegisteredNumberLimitErrorDialog(supportFragmentManager, tag, 200)
                            }
                            // 生体情報, ロックスクリーン未設定
                            fidoRegisterException?.isNotAvailable == true -> {
                                // Dialog code 205 has no dialog-callback branch, unlike the sign
                                // flow's screen-lock dialog 202, which closes the screen.
                                FidoErrorDialogUtilities.showScreenLockErrorDialog(supportFragmentManager, tag, 205)
                            }
                            // FIDO認証画面表示失敗
                            fidoRegisterException?.isNoBiometricsPrompt == true &&
                                    ChromeCustomTabsClient.shouldLaunchChromeCustomTabs(applicationContext) -> {
                                // Shown only when custom tabs can launch, because its positive
                                // button (204) opens one. Otherwise the error falls on to the
                                // timeout, destroyed or generic checks.
                                FidoErrorDialogUtilities.showNoBiometricsPromptErrorDialog(supportFragmentManager, tag, 204)
                            }
                            // 生体認証タイムアウト
                            fidoRegisterException?.isTimedOut == true -> {
                                FidoErrorDialogUtilities.showTimeoutErrorDialog(supportFragmentManager, tag, 206)
                            }
                            // アプリの画面が破棄された
                            fidoRegisterException?.isActivityDestroyed == true -> {
                                FidoErrorDialogUtilities.showLifeCycleErrorDialog(supportFragmentManager, tag, 207)
                            }
                            else -> {
                                // 登録失敗ダイアログを表示 Show failed registration dialog
                                FidoErrorDialogUtilities.showRegisterErrorDialog(supportFragmentManager, tag, 200)
                            }
                        }
                    }
                }
            }
            REQUEST_CODE_SIGN -> {
                // A missing sign result shows the failure status, which keeps the setting button
                // visible so the user can try registering.
                val loginResult = LoginResult.getLoginResult(data)
                when (loginResult) {
                    null -> {
                        // 認証失敗ステータスを表示 Show Failed status
                        showFailureStatus()
                    }
                    // SSO認証ログイン成功（登録成功・登録キャンセル・登録済）
                    is LoginResult.Success -> {

                        // 設定状態を更新を更新 Update settings status
                        showRegisteredStatus()
                    }
                    is LoginResult.Failure -> {
                        // Any error that is not a FidoSignException ends in the failure status.
                        val fidoSignException = loginResult.error as? FidoSignException
                        when {
                            // 生体情報, ロックスクリーン未設定
                            fidoSignException?.isNotAvailable() == true -> {
                                // 画面ロック設定をユーザーにお願いするダイアログを表示
                                FidoErrorDialogUtilities.showScreenLockErrorDialog(supportFragmentManager, tag, 202)
                            }
                            // 未設定状態の場合
                            fidoSignException?.isUnregistered() == true -> {
                                // 設定状態を更新 Update settings status
                                showUnregisteredStatus()
                            }
                            // それ以外: エラーコード
                            else -> {
                                // 認証失敗ステータスを表示 Show Failed status
                                showFailureStatus()
                            }
                        }
                    }
                }
            }
            // 再ログイン要求
            REQUEST_CODE_ISSUE_REFRESH_TOKEN -> {
                // A cancelled or failed re-login leaves the current status as it was.
                if (resultCode == Activity.RESULT_OK) {
                    startFidoRegister()
                }
            }
            // WebView画面、CustomTabs画面から戻った時
            REQUEST_CODE_WEBVIEW, REQUEST_CODE_CUSTOM_TABS -> {
                // Only a cancelled return prompts; choosing the positive button on dialog 203
                // re-runs the sign flow to redraw the current status.
                if (resultCode == Activity.RESULT_CANCELED) {
                    // 設定更新確認ダイアログを表示
                    ErrorDialogFragment.show(
                        supportFragmentManager, tag, ErrorDialogFragment.ErrorDialogConfig(
                            203,
                            "「はい」を押すと、最新の設定状態が表示されます。",
                            "設定を更新しますか？",
                            "はい",
                            "いいえ"
                        )
                    )
                }
            }
        }
    }

    /**
     * ダイアログのキャンセルボタンのクリック時の処理.
     */
    override fun onDialogCancelClick(errorDialogFragment: ErrorDialogFragment) {
        // Cancelling dialog 202 closes the screen without calling setChangedLoginResult, unlike
        // its positive button.
        super.onDialogCancelClick(errorDialogFragment)
        errorDialogFragment.errorDialogConfig?.apply {
            // Here requestCode is the dialog config's code, resolved inside apply, not an activity
            // request code.
            when (requestCode) {
                // 画面ロック設定のダイアログ
                202 -> {
                    finish()
                }
            }
        }
    }

    /**
     * ネガティブボタンクリック時の処理.
     */
    override fun onDialogNegativeClick(errorDialogFragment: ErrorDialogFragment) {
        // No dialog needs extra work on its negative button.
        super.onDialogNegativeClick(errorDialogFragment)
    }

    /**
     * ポジティブボタンクリック時の処理.
     */
    override fun onDialogPositiveClick(errorDialogFragment: ErrorDialogFragment) {
        super.onDialogPositiveClick(errorDialogFragment)

        // Dispatches on the dialog's code; codes not listed (200, 201, 205–207) only dismiss.
        when (errorDialogFragment.errorDialogConfig.requestCode) {
            // 画面ロック設定のダイアログ
            202 -> {
                // The result is set before finish so the caller receives the changed-account flag.
                setChangedLoginResult()
                finish()
            }
            // 設定更新確認のダイアログ
            203 -> {
                startFidoSign()
            }
            // 生体認証起動失敗のダイアログ
            204 -> {
                // CustomTabs表示用URL
                val uri = "https://account.example/manage_auth_device"
                // Its return is handled together with the web view in onActivityResult and may
                // prompt for a status refresh.
                val intent = ChromeCustomTabsActivity.createIntent(application, uri)
                startActivityForResult(intent, REQUEST_CODE_CUSTOM_TABS)
            }
        }
    }

    /**
     * 戻るキー押下時の処理. Set result on back key.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The result is set on back-key release before the default handling, which may finish the
        // activity, so the caller still gets the flag.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                setChangedLoginResult()
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * SavedInstance. アクティビティはバックグランドで破棄される際の実行される.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Stores null if no status was ever shown; on restore the as? cast then yields null and
        // nothing is redrawn.
        super.onSaveInstanceState(outState)

        // ステータスの保存
        outState.putSerializable("setting_status", settingStatus)
    }

    /**
     * 連続タップ防止. Disable the view for a second to prevent repeated taps.
     */
    fun checkRepeate(view: View) {
        // The view is re-enabled 1000 ms later through a Handler bound to the calling (main)
        // thread's looper, so a double tap within a second is ignored.
        view.isEnabled = false
        Handler().postDelayed({
            view.isEnabled = true
        }, 1000L)
    }

    /**
     * ULT送信：画面表示イベント. Send ULT parameters for view.
     *
     * @param pageName 画面名. Material sec value.
     */
    internal fun sendUltViewParameter(pageName: String) {
        // Without a registered notification listener no ULT event is built.
        if (loginManager.getNotification() == null) {
            return
        }

        // The first argument is the ULT space name and the second reflects whether the stored ID
        // token is valid at send time.
        val condition = YConnectUlt.createUltParameter("configuration",
            YJLoginManager.isValidIdToken(this),
            pageName,
            "new"
        )

        // タップ可能な要素
        val array = mutableListOf<LinkData>()
        array.add(linkDeviceList)
        array.add(linkHelp)
        // アプリログイン設定済み以外のみ、設定リンクを追加
        if (pageName != "account_management_registered") {
            array.add(linkRegister)
        }

        loginManager.getNotification()!!.onUltViewParameter(condition, array)
    }

    /**
     * ULT送信：リンクタップイベント. Send ULT parameters for link.
     *
     * @param data リンクデータ. Link data.
     */
    private fun notifyClickLink(data: LinkData) {
        if (loginManager.getNotification() == null) {
            return
        }
        // Any missing part of the link data silently skips the event; first() requires slkPosList
        // to hold at least one entry.
        val sec = data.sec ?: return
        val slk = data.slkPosList.first().slk ?: return
        val pos = data.slkPosList.first().pos ?: return

        loginManager.getNotification()!!.onUltClickParameter(sec, slk, pos)
    }

    /**
     * 設定ステータス表示（アプリログイン設定済、アプリログイン未設定、認証失敗）を表示. Show setting status (registered, unregistered and failure).
     */
    private fun showRegisteredStatus() {
        // Hiding the button removes the only path to startFidoRegister from this state.
        findViewById<Button>(R.id.appsso_button_setting)!!.visibility = View.GONE
        findViewById<TextView>(R.id.appsso_textview_setting_status)!!.text = "設定済み"
        // UltServerに送信
        sendUltViewParameter("account_management_registered")

        // ステータスの保存
        settingStatus = SettingStatus.REGISTERED
    }

    /**
     * Unregistered and failure both keep the setting button visible and differ only in label and
     * ULT page name.
     */
    private fun showUnregisteredStatus() {
        findViewById<Button>(R.id.appsso_button_setting)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.appsso_textview_setting_status)!!.text = "未設定"
        // UltServerに送信
        sendUltViewParameter("account_management_unregistered")

        // ステータスの保存
        settingStatus = SettingStatus.UNREGISTERED
    }

    /**
     * Reached on a missing sign result or any sign error other than screen-lock or unregistered.
     */
    private fun showFailureStatus() {
        findViewById<Button>(R.id.appsso_button_setting)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.appsso_textview_setting_status)!!.text = "認証失敗"
        // UltServerに送信
        sendUltViewParameter("account_management_failed")

        // ステータスの保存
        settingStatus = SettingStatus.FAILURE
    }

    /**
     * ExternalLink. 外部リンクへ遷移する.
     *
     * @param uri 外部リンクURI. Link uri.
     */
    private fun openScheme(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // NEW_TASK with MULTIPLE_TASK opens the link in a separate task rather than on top of this
        // screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        startActivity(intent)
    }

    /**
     * アプリ内FIDO認証処理の開始.
     */
    private fun startFidoRegister() {
        // Its result is handled by the REQUEST_CODE_REGISTER branch of onActivityResult.
        startActivityForResult(FidoRegisterActivity.createIntent(applicationContext, null, true),
            REQUEST_CODE_REGISTER
        )
    }

    /**
     * アプリ内FIDO再認証処理の開始.
     */
    private fun startFidoSign() {
        // Called on first creation, after the refresh dialog 203 is confirmed; its result is
        // handled by REQUEST_CODE_SIGN.
        startActivityForResult(FidoSignActivity.createIntent(applicationContext, null, true),
            REQUEST_CODE_SIGN
        )
    }

    /**
     * RESULT.
     */
    private fun setChangedLoginResult() {
        // Always returns RESULT_OK and carries the change in a boolean extra. Example: a yid of
        // "a" at start and "b" now gives true; null at both points gives false.
        val result = Intent()
        val currentYid = loginManager.loadYid(applicationContext)
        result.putExtra("jp.co.weltalin.yconnect.EXTRA_IS_CHANGED_LOGIN_STATUS", yid != currentYid)
        setResult(RESULT_OK, result)
    }
}
