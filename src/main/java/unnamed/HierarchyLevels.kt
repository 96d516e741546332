/*
 * Holds a SingleOnSubscribe that wraps the push manager's callback-based subscription query in an
 * RxJava Single.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleOnSubscribe
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.pushpf.PushManager
import jp.co.weltalin.pushpf.util.PushGetListener

object HierarchyLevels {
    /**
     * Reads every subscription of the initialised push manager and emits them as Subscriptions.
     */
    @JvmField
    val subscriptionsOnSubscribe = SingleOnSubscribe<List<Subscription>> { emitter ->
        PushManager.getInstance().getSubInfoInBackground(true, null, PushGetListener<Map<Int, String>> { subInfo, e ->
            if (e != null) {
                // A failure reported to the listener becomes the Single's error.
                emitter.onError(e)
            } else {
                // A null map is treated as empty, so Subscription.from is never handed null.
                emitter.onSuccess(Subscription.from(subInfo ?: emptyMap()))
            }
        })
    }
}
