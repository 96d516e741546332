package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerController

/**
 * Streams that the controls follow, taken from a player.
 */
object StatusSelectors {
    /**
     * The length of the ad, the maximum of its progress bar.
     */
    @JvmField
    val PROGRESS = Function<Player, Observable<Int>> { it.durationMillis }

    /**
     * The status of a controller.
     */
    @JvmField
    val STATUS = Function<PlayerController, Observable<Player.Status>> { it.status }
}
