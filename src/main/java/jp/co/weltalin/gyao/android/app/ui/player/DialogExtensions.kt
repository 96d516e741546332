package jp.co.weltalin.gyao.android.app.ui.player

import android.app.Activity
import android.app.Dialog
import android.view.WindowManager

/**
 * Keeps a dialog from bringing back the system bars that the player hid: the window stays
 * unfocusable while it is shown with the activity's system UI flags, then takes focus.
 */
fun Dialog.preventSystemUIAppearance(activity: Activity) {
    window?.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    )
    window?.decorView?.systemUiVisibility = activity.window.decorView.systemUiVisibility
    setOnShowListener {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
