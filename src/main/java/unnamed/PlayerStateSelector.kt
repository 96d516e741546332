/*
 * Returns the controller's own status stream unchanged, so an operator that takes a Function to an
 * Observable can follow each controller's status.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * The status of a provider's player.
 */
object PlayerStateSelector : Function<AdInsertionPlayerController, Observable<Player.Status>> {
    override fun apply(controller: AdInsertionPlayerController): Observable<Player.Status> = controller.status
}
