/*
 * Shows and hides a single loading SSODialogFragment on the given activity under dialogTag.
 */
package jp.co.weltalin.yconnect.sso

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

class SSOProgressDialog(val activity: FragmentActivity, val dialogTag: String) {
    var dialog: SSODialogFragment? = null

    fun show() {
        // Dismisses any earlier dialog first, so only the newest one stays tracked.
        dialog?.dismissAllowingStateLoss()
        dialog = SSODialogFragment.newInstance().apply {
            this.arguments = Bundle().apply {
                putString("Message", "読み込み中...")
            }
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(dialog!!, dialogTag)
        // Allowing state loss avoids an exception when the dialog is shown after the activity has
        // saved its state.
        transaction.commitAllowingStateLoss()
    }

    fun dismiss() {
        dialog?.dismissAllowingStateLoss()
    }
}
