package unnamed

import android.app.AlertDialog
import android.view.View
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration
import jp.co.weltalin.android.yrequiredcondition.view.AvailableAreaDialog

/**
 * The out-of-area dialog's button: opens the page that explains the restriction, and closes the
 * dialog unless the configuration keeps it.
 */
class AlertButtonClickListener(
    val areaDialog: AvailableAreaDialog,
    val alertConfig: AvailableAreaCheckConfiguration.AlertConfig,
    val alertDialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        areaDialog.activity?.let { AvailableAreaDialog.startBrowser(it, alertConfig.url) }
        if (!alertConfig.keepDialog) {
            alertDialog.dismiss()
        }
    }
}
