package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment

/**
 * The repeat button shown after a story ended plays the story again from the start.
 */
class RentalRepeatAction(private val fragment: RentalPlayerFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding!!.playerOverlayView.hide()
        fragment.viewModel.replay()
    }
}
