package jp.co.weltalin.gyao.android.app.ui.player

import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity

fun preventSystemUIAppearance(dialog: AppCompatDialog, activity: FragmentActivity) {
    // Without a window there is nothing to adjust.
    val window = dialog.window ?: return
    val mainDecorView = activity.window.decorView
    // Keep the dialog unfocusable and copy the activity's system UI visibility until it is shown.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    )
    // The dialog stays unfocusable and copies the activity's system UI visibility, so the system
    // bars do not reappear.
    window.decorView.systemUiVisibility = mainDecorView.systemUiVisibility
    // Focus is allowed again once the dialog is shown.
    dialog.setOnShowListener {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
