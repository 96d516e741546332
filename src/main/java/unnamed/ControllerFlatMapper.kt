package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.cast.player.CastablePlayerController

/**
 * Fills the viewer's state with the controller's ad parameters before the next controller is built.
 */
class ControllerFlatMapper(
    private val target: CastablePlayerController,
    private val kind: Int
) : Function<CastablePlayerController.ViewerState, Observable<CastablePlayerController.ViewerState>> {
    override fun apply(state: CastablePlayerController.ViewerState): Observable<CastablePlayerController.ViewerState> =
        target.playerParameter().map { vastList ->
            state.vastList = vastList
            state
        }
}
