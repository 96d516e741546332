/*
 * Hosts LogoutDialogFragment in an activity with no layout of its own and turns the dialog's
 * callbacks into YJLoginManager calls. On a fresh start, onCreate reports a view event that lists
 * the dialog's three links at positions 0 to 2. It then reads the enableLoginAnotherAccount extra
 * and adds the fragment. Each callback first reports a click with the matching link name and
 * position through sendUltClick. The cancel paths then finish, while logout and
 * login-another-account call YJLoginManager with request codes 200 and 201.
 */
package jp.co.weltalin.yconnect.sso.logout

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.ult.LinkData
import jp.co.weltalin.yconnect.core.ult.YConnectUlt

/**
 * ログアウトダイアログを表示するアクティビティ
 */

class ShowLogoutDialogActivity : FragmentActivity(), LogoutDialogListener {

    var yjLoginManager: YJLoginManager? = null

    /**
     * The activity finishes on any result, whatever the request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }

    override fun onCancelClicked() {
        sendUltClick(
            linkName = "close",
            pos = "2"
        )
        finish()
    }

    /**
     * A cancel without a button is reported exactly like the No button, as link close at position
     * 2.
     */
    override fun onCancelWithoutButton() {
        sendUltClick(
            linkName = "close",
            pos = "2"
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // yjLoginManager is set on every creation, since the restored dialog's clicks need it too.
        yjLoginManager = YJLoginManager.getInstance()
        // Runs only on a fresh start, because the fragment manager restores the dialog after
        // recreation.
        if (savedInstanceState == null) {
            yjLoginManager?.notification?.let { notification ->
                // ULT 表示Notification
                val linkData = YConnectUlt.createUltParameter(
                    "confirmation",
                    YJLoginManager.isValidIdToken(this)
                )

                // These names and positions must match those sent by sendUltClick: logout 0,
                // another 1, close 2.
                val ultItem = LinkData("dialog").apply {
                    add("logout", "0")
                    add("another", "1")
                    add("close", "2")
                }
                val ultList: List<LinkData> = listOf(ultItem)
                notification.onUltViewParameter(linkData, ultList)
            }
            // The extra defaults to true, so the third button is hidden only when the caller
            // passes false.
            val enableLoginAnotherAccount =
                intent.getBooleanExtra("enableLoginAnotherAccount", true)
            val fragment = LogoutDialogFragment.newInstance().apply {
                enableLoginAnotherAccount(enableLoginAnotherAccount)
            }
            supportFragmentManager
                .beginTransaction()
                .add(fragment, "dialog")
                .commitAllowingStateLoss()
        }
    }

    override fun onLoginAnotherAccountClicked() {
        sendUltClick(
            linkName = "another",
            pos = "1"
        )
        yjLoginManager?.loginAnotherAccount(this, 201)
    }

    override fun onLogoutClicked() {
        sendUltClick(
            linkName = "logout",
            pos = "0"
        )
        yjLoginManager?.logout(this, 200)
    }

    private fun sendUltClick(
        sec: String = "dialog",
        linkName: String,
        pos: String
    ) {
        // If there is no manager or notification, the click is not reported, but the caller's
        // finish or login call still runs.
        val notification = yjLoginManager?.notification ?: return
        notification.onUltClickParameter(sec, linkName, pos)
    }

    companion object
}
