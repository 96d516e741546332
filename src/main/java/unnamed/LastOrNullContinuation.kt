/*
 * Saves a suspended Flow lastOrNull call so it can be resumed. invokeSuspend stores the incoming
 * result, marks the label as resumed, and calls lastOrNull again through a function reference with
 * itself as the continuation. The three fields hold the state that lasts across the suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.lastOrNull

// Resumes a suspended Flow.lastOrNull() call: stores the result, flags the label and re-enters lastOrNull.
public class LastOrNullContinuation<T>(continuation: Continuation<*>?) :
    ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField
    var spilledValue: Any? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit on label separates a resumed entry from a new call.
        this.label = this.label or Int.MIN_VALUE
        val lastOrNullFunction: suspend Flow<T>.() -> T? = Flow<T>::lastOrNull
        return (lastOrNullFunction as Function2<Flow<T>?, Continuation<T?>, Any?>)
            .invoke(null, this as Continuation<T?>)
    }
}
