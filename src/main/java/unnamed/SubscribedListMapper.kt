package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.cast.player.CastablePlayerController
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * Turns a change of the cast state into the viewer's state: the controller that plays now, where
 * it stands (the start info before any controller exists) and whether the next controller casts.
 */
class SubscribedListMapper(
    private val target: CastablePlayerController,
    private val startInfo: Player.Info,
    private val kind: Int
) : Function<Boolean, CastablePlayerController.ViewerState> {
    override fun apply(cast: Boolean): CastablePlayerController.ViewerState {
        val current = target.controllerSubject.value
        return CastablePlayerController.ViewerState(current, current?.info ?: startInfo, cast, ViewerStateMarker)
    }
}
