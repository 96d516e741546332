package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment

/**
 * The store player's controls were shown or hidden: the action bar follows them, and the layout
 * handler updates the system bars.
 */
class ControlVisibilityAction(private val fragment: RentalPlayerFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            fragment.playerFragmentListener?.showActionBar()
        } else {
            fragment.playerFragmentListener?.hideActionBar()
        }
        fragment.playerLayoutHandler.onPlayerControllerVisibilityChanged(visible)
    }
}
