/*
 * Bridges a push callback to an Rx Single, which emits either the requested topics or the push
 * exception.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleEmitter
import jp.co.weltalin.pushpf.util.PushException
import jp.co.weltalin.pushpf.util.PushListener

class TopicsPushListener(
    private val emitter: SingleEmitter<Set<String>>,
    private val topics: Set<String>,
) : PushListener {
    override fun onResponse(e: PushException?) {
        // A null exception means success. The emitted set is the one given at construction, not
        // data from the response.
        if (e != null) {
            emitter.onError(e)
            return
        }
        emitter.onSuccess(topics)
    }
}
