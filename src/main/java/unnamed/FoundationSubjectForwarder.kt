package unnamed

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.Subject
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * The foundation's case of SubjectForwarder (kind 8), kept apart so that the player core compiles
 * without the app screens that the other cases name.
 */
class FoundationSubjectForwarder(private val target: Any, private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            // A player error is handed on to the subject unchanged.
            8 -> (target as Subject<Player.PlayerException>).onNext(value as Player.PlayerException)
        }
    }
}
