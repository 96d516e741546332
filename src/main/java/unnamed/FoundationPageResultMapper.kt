package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.MainPlayerView

/**
 * The foundation's case of PageResultMapper (kind 4), kept apart so that the player core compiles
 * without the app screens that the other cases name.
 */
class FoundationPageResultMapper(
    private val captured: Any?,
    val kind: Int
) : Function<Any, Any> {
    override fun apply(`it`: Any): Any =
        when (kind) {
            else -> {
                (captured as MainPlayerView).scaleButton
            }
        }
}
