package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.AdPlayerView

/**
 * The foundation's case of RegistrationTokenMapper (case 2): a click on the ad view's scale button
 * becomes that button.
 */
class FoundationRegistrationTokenMapper(private val target: Any, private val caseIndex: Int) : Function<Any, Any> {
    override fun apply(click: Any): Any = when (caseIndex) {
        else -> (target as AdPlayerView).scaleButton
    }
}
