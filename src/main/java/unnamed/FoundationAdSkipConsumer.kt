package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.AdPlayerView
import jp.co.weltalin.gyao.foundation.provider.PlayerProvider

/**
 * The foundation's case of AdSkipConsumer (kind 1), kept apart so that the player core compiles
 * without the app screens that the other case names.
 */
class FoundationAdSkipConsumer(
    val target: Any,
    val adView: AdPlayerView,
    val kind: Int
) : Consumer<Any> {

    override fun accept(it: Any) {
        when (kind) {
            else -> {
                val provider = target as PlayerProvider
                val url = it as String
                val icon = adView.icon
                // Nothing happens when the provider has no icon listener.
                provider.onClickAdIconListener?.onClick(icon, url)
            }
        }
    }
}
