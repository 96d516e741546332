package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment

/**
 * The store player reached the end of the story: the view model decides what follows.
 */
class CompletePlaybackAction(private val fragment: RentalPlayerFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.completePlayback()
    }
}
