package unnamed

import io.reactivex.rxjava3.functions.BiFunction
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * Pairing functions of the player views.
 */
object BiFunctions {
    /**
     * Keeps the player that was current when the view was clicked.
     */
    @JvmField
    val CLICK_AND_PLAYER = BiFunction<Unit, Player, Player> { _, player -> player }

    /**
     * Casting goes on while an application is connected and the controller is active.
     */
    @JvmField
    val CONNECTION_AND_ACTIVE = BiFunction<Boolean, Boolean, Boolean> { connected, active -> connected && active }
}
