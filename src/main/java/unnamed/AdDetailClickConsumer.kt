package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.AdPlayerView
import jp.co.weltalin.gyao.foundation.provider.PlayerProvider

/**
 * Hands a tap on the ad's detail link, with the link, to the provider's detail listener.
 */
class AdDetailClickConsumer(
    private val provider: PlayerProvider,
    private val adPlayerView: AdPlayerView
) : Consumer<String> {
    override fun accept(clickThrough: String) {
        provider.onClickAdDetailButtonListener?.onClick(adPlayerView, clickThrough)
    }
}
