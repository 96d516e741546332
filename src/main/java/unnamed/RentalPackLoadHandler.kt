/*
 * A callback that, for a given pack, asks the rental player's view model to load its player
 * controller and then hides the player overlay view.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack

class RentalPackLoadHandler(val fragment: RentalPlayerFragment) : (PlayablePack) -> Unit {

    override fun invoke(pack: PlayablePack) {
        with(fragment) {
            viewModel.loadPlayerController(pack)
            binding!!.playerOverlayView.hide()
        }
    }
}
