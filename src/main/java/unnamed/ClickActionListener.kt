/*
 * Dispatches each click on caseIndex to one of several actions, casting target to the type that
 * case expects, so a mismatched pair throws ClassCastException when clicked.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.message.AppMessageCloseAction
import jp.co.weltalin.gyao.android.app.message.DialogAppMessageView
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.other.OtherAdapter
import jp.co.weltalin.gyao.android.app.ui.other.OtherItem
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotionDialogFragment

class ClickActionListener(private val target: Any, private val caseIndex: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (caseIndex) {
      // The close is logged with the BUTTON action before the listener is told to dismiss.
      0 -> {
        (target as DialogAppMessageView).also {
          it.sendAppMessageCloseEventLog(AppMessageCloseAction.BUTTON)
          it.listener?.onDismiss()
        }
      }
      1 -> (target as MainActivity).router.onNextRentalTop()
      2 -> {
        (target as OtherAdapter).listener?.invoke(OtherItem.LOGIN_PROMOTION)
      }
      // Hides the replay wrapper, then loads firstIfMultiple's episode or, if that is null, the
      // current video's sameVideo; a null episodesValue loads nothing.
      3 -> {
        (target as GyaoPlayerFragment).run {
          binding!!.againWrapper.visibility = View.GONE
          viewModel.episodesValue?.let { episodes ->
            episodes.firstIfMultiple()?.also {
              viewModel.setNewVideo(it)
            } ?: viewModel.videoValue?.sameVideo?.also {
              viewModel.setNewVideo(it)
            }
          }
        }
      }
      // The skip is tracked and marked shown before the dialog is dismissed.
      4 -> {
        (target as UpdatePromotionDialogFragment).also {
          it.trackUpdateEvent("click_skip")
          it.markShowed()
          it.dismiss()
        }
      }
      else -> (target as () -> Unit).invoke()
    }
  }
}
