package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * Whether the player lets its controls hide: only while it plays.
 */
object HideStateFunction : Function<Player, Observable<Boolean>> {
    override fun apply(player: Player): Observable<Boolean> =
        player.status.map { it == Player.Status.PLAYING }.distinctUntilChanged()
}
