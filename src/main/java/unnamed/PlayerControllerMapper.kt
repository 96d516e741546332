package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.provider.PlayerProvider
import jp.co.weltalin.gyao.foundation.value.AdSet
import jp.co.weltalin.gyao.foundation.value.Media

/**
 * Creates the ad-inserting controller of the media; with ads disabled (0) the media carries no ads,
 * and with auto play the controller prepares and starts at once.
 */
class PlayerControllerMapper(
    private val provider: PlayerProvider,
    private val adsEnabled: Int,
    private val autoPlay: Boolean
) : Function<kotlin.Pair<Any, Any>, AdInsertionPlayerController> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(pair: kotlin.Pair<Any, Any>): AdInsertionPlayerController {
        val media = pair.first as Media
        val tasks = pair.second as List<PlayerTask>
        val controller = AdInsertionPlayerController(
            provider.context,
            if (adsEnabled == 0) media.copy(adSet = AdSet(emptyList())) else media,
            tasks,
            Player.Info(),
            provider.vastClient,
            autoPlay
        )
        if (autoPlay) {
            controller.start()
        }
        return controller
    }
}
