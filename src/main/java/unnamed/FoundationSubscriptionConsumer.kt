package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.provider.OnCreateFailureListener

/**
 * The foundation's case of SubscriptionConsumer (kind 1), kept apart so that the player core
 * compiles without the app code that the other case names.
 */
class FoundationSubscriptionConsumer(val owner: Any, val extra: Any?, val kind: Int) : Consumer<Any> {
    override fun accept(any: Any) {
        when (kind) {
            else -> (extra as OnCreateFailureListener?)?.onFailure(any as Throwable)
        }
    }
}
