/*
 * Adapts a program callback to an RxJava consumer: every received Player.Status calls the listener
 * with the stored program, and the status itself is ignored.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerProgram
import jp.co.weltalin.gyao.foundation.player.Player

class PlayCompletedConsumer(
    private val playCompletedListener: (PlayerProgram) -> Unit,
    private val program: PlayerProgram
) : Consumer<Player.Status> {
    override fun accept(t: Player.Status) {
        playCompletedListener.invoke(program)
    }
}
