/*
 * Holds the suspended state of a firstOrNull call on a Flow. Its fields keep the flow, collector
 * and step label between suspensions. invokeSuspend stores the resumed result, marks the label and
 * calls firstOrNull again with this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class FirstOrNullContinuation2<T>(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var flowState: Any? = null

    @JvmField
    var collector: Any? = null

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label = 0

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells the re-entered function that this continuation is resuming,
        // not starting fresh.
        label = label or Int.MIN_VALUE
        // Re-enters firstOrNull with this continuation so it resumes from the saved state.
        val firstOrNull: suspend Flow<T>.(suspend (T) -> Boolean) -> T? = Flow<T>::firstOrNull
        return (firstOrNull as (Flow<T>?, (suspend (T) -> Boolean)?, Continuation<T?>) -> Any?)(
            null, null, this as Continuation<T?>
        )
    }
}
