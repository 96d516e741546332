/*
 * Turns a castable controller's viewer state into the next controller to use: a cast controller
 * when auto-play is on, otherwise a local player controller built from the viewer's info; both
 * reuse the castable controller's context, media and task list.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.cast.player.CastPlayerOptions
import jp.co.weltalin.gyao.foundation.cast.player.CastablePlayerController
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * The foundation's case of MultiStepMapper (filter 1), kept apart so that the player core compiles
 * without the app code that the other case names.
 */
class FoundationMultiStepMapper(private val object1: Any, private val filter: Int) : Function<Any, Any> {

    override fun apply(method: Any): Any = when (filter) {
        else -> {
            val vs = method as CastablePlayerController.ViewerState
            object1 as CastablePlayerController
            if (vs.autoPlay) {
                // The cast options carry whether playback was playing, the position widened to
                // Long and the ad list, so playing at 42000 ms gives (true, 42000L, vastList).
                val options = CastPlayerOptions.create(
                    vs.info.status == Player.Status.PLAYING,
                    vs.info.currentTimeMillis.toLong(),
                    vs.vastList
                )
                object1.createCastPlayerController(
                    object1.context,
                    object1.media,
                    object1.taskList,
                    options
                )
            } else {
                object1.createPlayerController(
                    object1.context,
                    object1.media,
                    object1.taskList,
                    vs.info
                )
            }
        }
    }
}
