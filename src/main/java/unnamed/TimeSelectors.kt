package unnamed

import io.reactivex.rxjava3.functions.BiFunction
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * Samples of the playing player.
 */
object TimeSelectors {
    /**
     * The player's state at each tick.
     */
    @JvmField
    val PLAYBACK_TIME = BiFunction<Long, Player, Player.Info> { _, player -> player.info }
}
