/*
 * Shows a cancelable logout AlertDialog with Yes and No buttons and an optional third button, and
 * passes each choice to the hosting context when that context implements LogoutDialogListener.
 * onAttach captures the listener and onDetach clears it. enableLoginAnotherAccount must be called
 * before onCreateDialog builds the dialog. Every button press and cancel ends in
 * dismissAllowingStateLoss, after the callback has run.
 */
package jp.co.weltalin.yconnect.sso.logout

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * ログアウトダイアログを表示する DialogFragment
 *
 */

class LogoutDialogFragment : DialogFragment() {

    companion object {

        /**
         * Creates a [LogoutDialogFragment] instance.
         *
         * @return [LogoutDialogFragment]
         */

        fun newInstance() = LogoutDialogFragment()
    }

    private var logoutDialogBuilder: AlertDialog.Builder? = null
    private var listener: LogoutDialogListener? = null
    /**
     * This flag is read only when the dialog is built, so it has to be set before the fragment is
     * shown.
     */
    private var loginAnotherAccountEnabled = true

    /**
     * One listener serves all three buttons and sends each button to its own callback. Any other
     * which value skips the callbacks and only dismisses.
     */
    private val clickListener = DialogInterface.OnClickListener { _, which ->
        when (which) {
            DialogInterface.BUTTON_NEUTRAL -> listener?.onLoginAnotherAccountClicked()
            DialogInterface.BUTTON_POSITIVE -> listener?.onLogoutClicked()
            DialogInterface.BUTTON_NEGATIVE -> listener?.onCancelClicked()
        }
        // The state-loss variant dismisses without throwing even if the host has already saved its
        // state.
        dismissAllowingStateLoss()
    }

    /**
     * Defines whether login another account option is shown or not.
     *
     * @param enabled `true` if login another account is enabled.
     */

    fun enableLoginAnotherAccount(enabled: Boolean) {
        loginAnotherAccountEnabled = enabled
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, the listener stays null and clicks only
        // dismiss.
        if (context is LogoutDialogListener) {
            listener = context
        }
    }

    /**
     * setCancelable(true) lets back press or an outside touch land here instead of in a button
     * callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelWithoutButton()
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity!!
        logoutDialogBuilder = AlertDialog.Builder(activity)
            .setTitle("ログアウトしますか？")
            .setCancelable(true)
            .setPositiveButton("はい", clickListener)
            .setNegativeButton("いいえ", clickListener)
        if (loginAnotherAccountEnabled) {
            logoutDialogBuilder!!.setNeutralButton("別のIDでログイン", clickListener)
        }
        return logoutDialogBuilder!!.create()
    }



    override fun onDetach() {
        super.onDetach()
        listener = null
    }

}
