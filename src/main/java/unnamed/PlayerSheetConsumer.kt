/*
 * Consumer that applies an emitted Boolean to the player's control visibility and then collapses
 * the bottom sheet; a non-Boolean throws ClassCastException.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.player.view.MainPlayerView

class PlayerSheetConsumer(
    private val view: MainPlayerView<*>,
    private val behavior: BottomSheetBehavior<*>
) : Consumer<Any> {
    override fun accept(t: Any) {
        view.setControlsVisible(t as Boolean)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
