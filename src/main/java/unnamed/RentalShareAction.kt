/*
 * Builds share data marked as coming from INFO. If a listener is attached, it requests the share
 * and logs it with that data's id and origin; otherwise it does nothing.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment

class RentalShareAction(private val fragment: RentalPlayerFragment) : () -> Unit {
    override fun invoke() {
        val shareData = fragment.viewModel.getShareData(PlayerLogger.From.INFO)
        fragment.playerFragmentListener?.let {
            it.requestShare(shareData)
            fragment.viewModel.sendShareEventLog(shareData.id, shareData.from)
        }
    }
}
