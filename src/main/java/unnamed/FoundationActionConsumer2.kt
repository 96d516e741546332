package unnamed

import android.widget.ToggleButton
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.AdPlayerView
import jp.co.weltalin.gyao.foundation.player.MobilePlaybackControl
import jp.co.weltalin.gyao.foundation.provider.PlayerProvider
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * The foundation's cases of ActionConsumer2 (same kind numbers), kept apart so that the player core
 * compiles without the app screens that the other cases name.
 */
class FoundationActionConsumer2(val target: Any, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            8 -> (target as AdPlayerView).run {
                // The emitted value is ignored; only the first icon's click-through is sent, and
                // an empty iconList throws.
                iconClicks.onNext((ad.iconList[0] as Vast.Ad.Icon).clickThrough)
            }
            9 -> (target as MobilePlaybackControl).run {
                // The Boolean is only checked by this cast; any emission shows the controls.
                value as Boolean
                showControl()
            }
            else -> (target as PlayerProvider).run {
                value as ToggleButton
                // A null listener means the click is ignored.
                onClickScaleButtonListener?.onClick(value)
            }
        }
    }
}
