package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.view.PlayPackChooserDialog
import jp.co.weltalin.gyao.android.app.ui.player.widget.RentalVideoInfoView
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialog
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed

/**
 * kind picks both the action and the type owner must have; 0 to 4 are listed, any other value
 * selects 1.5x speed.
 */
class DialogClickListener2(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (owner as HistoryFragment).viewModel.tryLogin()
            1 -> (owner as () -> Unit).invoke()
            2 -> {
                val fragment = owner as GyaoPlayerFragment
                // Cancel, log the close, then hide the overlay; binding must still be set here or
                // !! throws.
                fragment.cancelNextProgram()
                fragment.viewModel.sendNextProgramCloseEvent()
                fragment.binding!!.againWrapper.hideNextProgram()
            }
            3 -> (owner as PlayPackChooserDialog).clickListener.invoke()
            // With no listener set the click does nothing.
            4 -> (owner as RentalVideoInfoView).videoQualityButtonClickListener?.invoke()
            else -> (owner as PlaybackSpeedDialog).selectSpeed(PlaybackSpeed.ONE_POINT_FIVE)
        }
    }
}
