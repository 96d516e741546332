package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.toDisplayText

/**
 * Texts of the ad's playback label.
 */
object TextMappers {
    /**
     * The length of the new player's video, or nothing while it is not known.
     */
    @JvmField
    val TEXT = Function<Player, String> {
        val duration = it.info.durationMillis
        if (duration == Player.INVALID_TIME) "" else duration.toDisplayText()
    }
}
