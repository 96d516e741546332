/*
 * Continuation object for a suspended Flow.single() call. It holds the spilled state, the raw
 * result and the state label as plain public fields through JvmField.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single

// Resumes a suspended Flow.single() call; the sign bit of label marks it as a resumption.
class SingleValueContinuation<T>(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    @JvmField
    var spilledState: Any? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Stores the unwrapped result and flags the label. It then re-enters single through an
     * unchecked cast, with a null flow and this object as the continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        val single = Flow<T>::single as (Flow<T>?, Continuation<Any?>) -> Any?
        return single(null, this)
    }
}
