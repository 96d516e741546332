package jp.co.weltalin.yconnect.sso

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Progress dialog of the SDK screens; the text comes from the "Message" argument.
 */
class SSODialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): SSODialogFragment = SSODialogFragment().apply { isCancelable = false }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SpinnerProgressDialog(requireActivity()).apply {
            setMessage(arguments?.getString("Message") ?: "")
        }
    }
}
