/*
 * Forwards a Boolean input to the fragment's view model as the last-list-item-displayed flag. Any
 * other input throws ClassCastException.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment

class LastItemDisplayedSetter(private val fragment: GyaoPlayerFragment) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        fragment.viewModel.setLastListItemDisplayed(p1 as Boolean)
    }
}
