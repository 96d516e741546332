package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * Maps a progress sample to the progress bar's value.
 */
object ProgressMappers {
    @JvmField
    val TO_INT = Function<Player.Info, Int> { it.currentTimeMillis }
}
