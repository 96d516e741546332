package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.provider.BasePlayerProvider
import jp.co.weltalin.gyao.foundation.provider.OnCreateSuccessListener
import jp.co.weltalin.gyao.foundation.provider.PlayerProvider

/**
 * The foundation's case of PageStatusConsumer (mode 3), kept apart so that the player core compiles
 * without the app screens that the other cases name.
 */
class FoundationPageStatusConsumer(
    private val target: Any,
    private val extra: Any?,
    private val mode: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (mode) {
            else -> {
                val provider: BasePlayerProvider = target as PlayerProvider
                val listener = extra as OnCreateSuccessListener?
                val controller = t as AdInsertionPlayerController
                // Publishes to playerSubject before notifying the listener, which may be null.
                provider.playerSubject.onNext(controller)
                listener?.onSuccess(controller)
            }
        }
    }
}
