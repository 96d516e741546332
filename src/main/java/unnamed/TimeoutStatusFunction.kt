package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * The status stream that the display timeout follows.
 */
object TimeoutStatusFunction : Function<Player, Observable<Player.Status>> {
    override fun apply(player: Player): Observable<Player.Status> = player.status
}
