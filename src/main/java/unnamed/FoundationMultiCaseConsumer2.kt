package unnamed

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.foundation.player.MobilePlaybackControl

/**
 * The foundation's cases of MultiCaseConsumer2 (same case numbers), kept apart so that the player
 * core compiles without the app screens that the other cases name.
 */
class FoundationMultiCaseConsumer2<T : Any>(
    private val target: Any,
    private val caseIndex: Int,
) : Consumer<T> {
    override fun accept(it: T) {
        @Suppress("UNCHECKED_CAST")
        when (caseIndex) {
            4 -> {
                target as PublishSubject<Boolean>
                it as Boolean
                target.onNext(it)
            }
            else -> {
                target as MobilePlaybackControl
                it as Boolean
                // Does nothing when no player is set; true pauses, false starts.
                target.player.value?.apply {
                    if (it) pause() else start()
                }
            }
        }
    }
}
