/*
 * For each double-viewing response, pushes a DoubleViewingDetectedException into the check task's
 * errorSubject as a value. The exception's message carries the response's continueFlag.
 */
package unnamed

import io.reactivex.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.task.DoubleViewingCheckTask
import jp.cyrerix.android.alphalibrary.player.beacon.responses.DoubleViewingResponse

/**
 * 2重視聴が検知されたレスポンスをタスクのエラーとして通知する
 */
class DoubleViewingConsumer(private val task: DoubleViewingCheckTask) : Consumer<DoubleViewingResponse> {
    override fun accept(response: DoubleViewingResponse) {
        task.errorSubject.onNext(
            DoubleViewingCheckTask.DoubleViewingDetectedException("double viewing detected (continueFlag=${response.continueFlag})")
        )
    }
}
