package unnamed

import io.reactivex.rxjava3.functions.Predicate
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * Filters of the progress samples.
 */
object ProgressPredicates {
    /**
     * Only a prepared player has a playback position.
     */
    @JvmField
    val IS_VALID = Predicate<Player.Info> { it.isPrepared }
}
