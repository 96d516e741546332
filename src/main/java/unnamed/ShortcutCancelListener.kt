/*
 * A dialog button listener that logs a shortcut CANCEL action through the view model, whichever
 * button was pressed.
 */
package unnamed

import android.content.DialogInterface

import jp.co.weltalin.gyao.android.app.ui.other.OtherViewModel

class ShortcutCancelListener(private val viewModel: OtherViewModel) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.sendShortcutLog(OtherViewModel.ShortcutLogAction.CANCEL)
    }
}
