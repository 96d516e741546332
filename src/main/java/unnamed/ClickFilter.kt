package unnamed

import io.reactivex.rxjava3.functions.Predicate
import jp.co.weltalin.gyao.foundation.player.AdPlayerView
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * A skip click counts only once the ad has played up to its skip offset.
 */
class ClickFilter(private val view: AdPlayerView) : Predicate<Player> {
    override fun test(player: Player): Boolean {
        val ad = view.ad ?: return false
        return ad.skipOffsetMillis > 0 && player.info.currentTimeMillis >= ad.skipOffsetMillis
    }
}
