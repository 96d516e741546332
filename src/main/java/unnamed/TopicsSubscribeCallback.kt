/*
 * Bridges a push listener callback into a Single: a null exception completes it with the topic set
 * given at construction, otherwise it fails with that exception.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleEmitter
import jp.co.weltalin.gyao.android.app.notification.Topic
import jp.co.weltalin.pushpf.util.PushException
import jp.co.weltalin.pushpf.util.PushListener

class TopicsSubscribeCallback(
    val emitter: SingleEmitter<Set<Topic>>,
    val topics: Set<Topic>
) : PushListener {
    override fun onResponse(e: PushException?) {
        if (e != null) {
            emitter.onError(e)
        } else {
            emitter.onSuccess(topics)
        }
    }
}
