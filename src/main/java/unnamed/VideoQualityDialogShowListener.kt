package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.view.WindowManager
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment

/**
 * Once the quality dialog is shown with the activity's system UI flags, its window is made
 * focusable again.
 */
class VideoQualityDialogShowListener(
    private val dialog: Dialog,
    private val fragment: GyaoPlayerFragment
) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        val window = dialog.window ?: return
        window.decorView.systemUiVisibility = fragment.requireActivity().window.decorView.systemUiVisibility
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
