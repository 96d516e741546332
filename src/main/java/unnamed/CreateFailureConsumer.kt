package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.provider.OnCreateFailureListener
import jp.co.weltalin.gyao.foundation.provider.PlayerProvider

/**
 * A failed playback request reaches the failure listener, if one was given.
 */
class CreateFailureConsumer(
    private val provider: PlayerProvider,
    private val listener: OnCreateFailureListener?
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        listener?.onFailure(t)
    }
}
