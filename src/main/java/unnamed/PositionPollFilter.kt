package unnamed

import io.reactivex.rxjava3.functions.Predicate
import jp.co.weltalin.gyao.foundation.cast.player.CastPlayer

/**
 * The receiver's position is polled only while it is connected.
 */
class PositionPollFilter(private val player: CastPlayer) : Predicate<Long> {
    override fun test(tick: Long): Boolean = player.castManager.isConnected()
}
