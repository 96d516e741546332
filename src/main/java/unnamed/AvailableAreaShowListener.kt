/*
 * Once the alert dialog is shown, its positive button gets an AlertButtonClickListener built from
 * the dialog, the area dialog and the alert config.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration
import jp.co.weltalin.android.yrequiredcondition.view.AvailableAreaDialog

/**
 * アラートダイアログ表示リスナー
 *
 * 表示時にOKボタンのクリックリスナーを設定するためのクラス
 */
class AvailableAreaShowListener(
    val alertDialog: AlertDialog,
    val areaDialog: AvailableAreaDialog,
    val alertConfig: AvailableAreaCheckConfiguration.AlertConfig
) : DialogInterface.OnShowListener {
    /**
     * The button is fetched here because the dialog creates it when shown; the safe call skips
     * wiring if there is no positive button.
     */
    override fun onShow(di: DialogInterface?) {
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(
            AlertButtonClickListener(
                areaDialog,
                alertConfig,
                alertDialog
            )
        )
    }
}
