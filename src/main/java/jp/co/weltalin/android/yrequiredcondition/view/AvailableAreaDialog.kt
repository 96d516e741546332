/*
 * Shows a non-cancelable alert about the available area, built from an AlertConfig passed in the
 * fragment arguments, and opens a browser at a URL. newInstance stores the config under the same
 * key that onCreateDialog reads, so the two must stay in step. startBrowser goes through a fixed
 * list of browser packages in order, using startBrowserIfAvailable and tryLaunchWithPackage. If
 * none of them launches, it falls back to an implicit launch that lets the system choose.
 */
package jp.co.weltalin.android.yrequiredcondition.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.android.yrequiredcondition.R
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration
import unnamed.AvailableAreaShowListener

class AvailableAreaDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val config = arguments?.getParcelable<AvailableAreaCheckConfiguration.AlertConfig>("yrequiredcondition_available_area")
        // Without a config, the plain error dialog is returned early, so none of the
        // non-cancelable settings below apply to it.
        if (config == null) {
            return AlertDialog.Builder(activity)
                .setTitle(getString(R.string.yrequiredcondition_error_dialog_title))
                .setMessage(getString(R.string.yrequiredcondition_error_dialog_message))
                .create()
        }

        val title = config.title ?: getString(R.string.yrequiredcondition_available_area_dialog_title)
        val message = config.message ?: getString(R.string.yrequiredcondition_available_area_dialog_message)

        isCancelable = false
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)

        // The button is added only for a URL that URLUtil accepts, and it gets a null click
        // listener; the config itself goes to AvailableAreaShowListener when the dialog is shown.
        if (URLUtil.isValidUrl(config.url)) {
            builder.setPositiveButton(getString(R.string.yrequiredcondition_available_area_dialog_button), null)
        }

        // Cancel is blocked on both the fragment and the dialog, so neither a back press nor an
        // outside touch closes it.
        return builder.create().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnShowListener(AvailableAreaShowListener(this, this@AvailableAreaDialog, config))
        }
    }

    companion object {
        // タグ
        @VisibleForTesting
        internal const val DIALOG_TAG = "jp.co.weltalin.android.yrequiredcondition.AvailableArea.dialog"

        fun newInstance(config: AvailableAreaCheckConfiguration.AlertConfig): AvailableAreaDialog {
            return AvailableAreaDialog().apply {
                arguments = bundleOf("yrequiredcondition_available_area" to config)
            }
        }

        // 利用範囲外通知用URL先にブラウザを開く
        @JvmOverloads
        fun startBrowser(activity: Activity, url: String? = "https://privacy.example/areacheck/error.html") {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)

            val launched = startBrowserIfAvailable(
                activity,
                intent,
                listOf(
                "com.android.chrome",
                "org.mozilla.firefox",
                "com.microsoft.emmx",
                "com.sec.android.app.sbrowser",
                "com.android.browser"))

            // Example: with no listed browser installed, each packaged attempt throws
            // ActivityNotFoundException and returns false, so the intent is retried without a
            // package.
            if (!launched) {
                tryLaunchWithPackage(null, activity, intent)
            }
        }

        // パッケージ名に一致したブラウザの起動を試みる
        @VisibleForTesting
        internal fun startBrowserIfAvailable(activity: Activity, intent: Intent, list: List<String>): Boolean {
            for (packageName in list) {
                if (tryLaunchWithPackage(packageName, activity, intent)) {
                    return true
                }
            }
            return false
        }

        // 指定されたアクティビティを起動
        private fun tryLaunchWithPackage(
            packageName: String?,
            activity: Activity,
            intent: Intent
        ): Boolean {
            return try {
                if (packageName.isNullOrEmpty()) {
                    // Clearing the package matters on the fallback, because the same intent object
                    // still carries the last package tried in the loop.
                    intent.setPackage(null)
                } else {
                    intent.setPackage(packageName)
                }
                activity.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }
}
