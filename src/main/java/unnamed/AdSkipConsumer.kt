/*
 * Updates the ad player's skip label with the whole seconds left before the ad can be skipped,
 * given the current playback position in milliseconds.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.foundation.player.AdPlayerView
import jp.co.weltalin.gyao.foundation.value.Vast
import jp.co.weltalin.gyao.android.app.ui.player.view.AdPlayerView as AppAdPlayerView

class AdSkipConsumer(
    val target: Any,
    val adView: AdPlayerView,
    val kind: Int
) : Consumer<Any> {

    override fun accept(it: Any?) {

        // Kind 0 expects a Vast.Ad target and Int playback millis; the other kind is
        // FoundationAdSkipConsumer's.
        when (kind) {
            0 -> {
                val ad = target as Vast.Ad
                val view = adView as AppAdPlayerView
                val currentTimeMillis = it as Int
                // スキップ可能になるまでの残り秒数
                val seconds = Math.ceil((ad.skipOffsetMillis - currentTimeMillis) / 1000.0)
                view.binding.skipOffset.text =
                    view.context.getString(R.string.ad_skip_offset_second, seconds.toInt())
            }
        }
    }
}
