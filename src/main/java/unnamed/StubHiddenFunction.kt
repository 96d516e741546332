/*
 * Maps every player status to false, so the result never depends on the status.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * Hides the shutter.
 */
object StubHiddenFunction : Function<Player.Status, Boolean> {
    override fun apply(status: Player.Status): Boolean = false
}
