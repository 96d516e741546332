/*
 * Handles a dialog button click in one of two ways, picked by the variant given at construction.
 */
package unnamed

import android.content.DialogInterface

import jp.co.weltalin.gyao.android.app.ui.other.OtherViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.program.ProgramPageActivity

class DialogClickListener(
  val activity_: Any,
  val variant: Int
) : DialogInterface.OnClickListener {
  /**
   * Variant 0 expects an OtherViewModel, and any other value expects a ProgramPageActivity; a
   * mismatched object throws ClassCastException.
   */
  override fun onClick(dialog: DialogInterface?, id: Int) = when (variant) {
      0 -> {
          val activity = activity_ as OtherViewModel
          activity.createShortcut()
          activity.sendShortcutLog(OtherViewModel.ShortcutLogAction.CREATE)
      }
      else -> {
          val activity = activity_ as ProgramPageActivity
          // The program page variant closes the dialog before finishing the activity.
          dialog!!.dismiss()
          activity.finish()
      }
  }
}
