package unnamed

import io.reactivex.rxjava3.functions.Predicate
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * The shutter shows while the player buffers.
 */
object StubStatusPredicate : Predicate<Player.Status> {
    override fun test(status: Player.Status): Boolean = status == Player.Status.BUFFERING
}
