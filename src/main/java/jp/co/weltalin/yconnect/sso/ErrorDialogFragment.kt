/*
 * Shows an alert dialog described by an ErrorDialogConfig and reports which button was pressed, or
 * that it was cancelled, to the host context. The companion's show puts the config into the
 * fragment arguments, onCreate reads it back, and onCreateDialog builds the buttons from it. The
 * negative and neutral buttons are added only when their text is non-null. onAttach must run
 * before any callback, because it sets the weakly held listener that every button handler and
 * onCancel call through.
 */
package jp.co.weltalin.yconnect.sso

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import kotlinx.parcelize.Parcelize

internal class ErrorDialogFragment : DialogFragment() {
    companion object {
        private const val DIALOG_CONFIG_KEY = "ERROR_DIALOG_CONFIG_KEY"

        /**
         * The config travels in the arguments rather than a field, so the framework restores it
         * with the fragment and onCreate can read it back under the same key.
         */
        internal fun show(manager: FragmentManager, tag: String, errorDialogConfig: ErrorDialogConfig) {
            val dialogFragment = ErrorDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DIALOG_CONFIG_KEY, errorDialogConfig)
                }
            }
            manager.beginTransaction().run {
                add(dialogFragment, tag)
                // Allowing state loss lets the dialog be added even after the host has saved its
                // state; in that case the add is not part of the saved state.
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Every method defaults to doing nothing, so a host overrides only the callbacks it needs.
     */
    interface ErrorDialogListener {
        fun onDialogPositiveClick(errorDialogFragment: ErrorDialogFragment) = Unit
        fun onDialogNegativeClick(errorDialogFragment: ErrorDialogFragment) = Unit
        fun onDialogNeutralClick(errorDialogFragment: ErrorDialogFragment) = Unit
        fun onDialogCancelClick(errorDialogFragment: ErrorDialogFragment) = Unit
    }

    @Parcelize
    data class ErrorDialogConfig(
        val requestCode: Int,
        val message: String,
        val title: String? = null,
        val positiveButtonText: String = "OK",
        val negativeButtonText: String? = null,
        val neutralButtonText: String? = null
    ) : Parcelable

    /**
     * Held weakly so the fragment does not keep its host alive; each call site uses get() and
     * skips the callback when the host is gone.
     */
    private lateinit var listener: WeakReference<ErrorDialogListener>

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = try {
            // contextがErrorDialogListenerを実装していない場合は、何もしないリスナーを使う
            WeakReference(context as ErrorDialogListener)
        } catch (e: Throwable) {
            WeakReference(object : ErrorDialogListener {})
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs for back presses and outside taps. The button handlers below dismiss rather than
        // cancel, so they do not reach this method.
        listener.get()?.onDialogCancelClick(this)
    }

    internal lateinit var errorDialogConfig: ErrorDialogConfig
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment was created without a config under this key, since the dialog
        // has nothing to build from.
        errorDialogConfig = arguments?.getParcelable(DIALOG_CONFIG_KEY) ?: throw IllegalStateException("ErrorDialogConfig can not be null")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity can be null")
        val builder = AlertDialog.Builder(activity).apply {
            setTitle(errorDialogConfig.title)
            setMessage(errorDialogConfig.message)
            setPositiveButton(errorDialogConfig.positiveButtonText) { _, _ ->
                listener.get()?.onDialogPositiveClick(this@ErrorDialogFragment)
                // The listener is called before the dismissal is requested.
                dismissAllowingStateLoss()
            }
            // Example: a config with only requestCode and message shows a single OK button,
            // because both optional button texts default to null.
            errorDialogConfig.negativeButtonText?.let { negativeButtonText ->
                setNegativeButton(negativeButtonText) { _, _ ->
                    listener.get()?.onDialogNegativeClick(this@ErrorDialogFragment)
                    dismissAllowingStateLoss()
                }
            }
            errorDialogConfig.neutralButtonText?.let { neutralButtonText ->
                setNeutralButton(neutralButtonText) { _, _ ->
                    listener.get()?.onDialogNeutralClick(this@ErrorDialogFragment)
                    dismissAllowingStateLoss()
                }
            }
        }
        return builder.create()
    }
}
