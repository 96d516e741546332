package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.network.BeaconSender
import jp.co.weltalin.gyao.foundation.player.AdPlayerView

/**
 * The foundation's case of MultiActionConsumer2 (kind 6), kept apart so that the player core
 * compiles without the app screens that the other cases name.
 */
class FoundationMultiActionConsumer2(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // The detail link was tapped: the ad's click trackings are sent and its click-through
            // handed to the listeners.
            6 -> (target as AdPlayerView).run {
                BeaconSender.getInstance().send(ad.getClickTrackingList())
                detailClicks.onNext(ad.clickThrough)
            }
        }
    }
}
