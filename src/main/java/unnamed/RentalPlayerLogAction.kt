/*
 * A no-argument callback that opens the fragment's video quality dialog, tagged as coming from the
 * info entry point.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment

class RentalPlayerLogAction(val fragment: RentalPlayerFragment) : () -> Unit {
    override fun invoke() {
        fragment.showVideoQualityDialog(PlayerLogger.From.INFO)
    }
}
