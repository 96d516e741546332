/*
 * Once the video-quality dialog is shown, clears its not-focusable window flag. It then pushes the
 * changed attributes to the window manager so the change takes effect.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.content.Context
import android.content.DialogInterface
import android.view.WindowManager

import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityDialog

/**
 * Holds the dialog to adjust and the fragment used to reach the activity's window service.
 */
internal class PlayerFragmentVideoQualityOnShowListener internal constructor(private val dialog: VideoQualityDialog, private val fragment: PlayerFragment) :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // Make the dialog focusable again once shown and apply the updated window flags.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        (fragment.requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(dialog.window?.decorView, dialog.window?.attributes)
    }
}
