/*
 * Holds the state of a suspended Flow count call between suspension and resumption. On resume,
 * invokeSuspend records the outcome and calls count again through a function reference, passing
 * only itself as the continuation. spilledValue, result and label are the fields that carry that
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.count

// Resumes a suspended Flow.count(predicate) call: stores the result, flags the label and re-enters count.
public class CountContinuation<T>(continuation: Continuation<*>?) :
    ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField
    var spilledValue: Any? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the label as a resumption, so a resumed call is not taken for
        // a fresh one.
        this.label = this.label or Int.MIN_VALUE
        val countFunction: suspend Flow<T>.(suspend (T) -> Boolean) -> Int = Flow<T>::count
        return (countFunction as Function3<Flow<T>?, (suspend (T) -> Boolean)?, Continuation<Int>, Any?>)
            .invoke(null, null, this as Continuation<Int>)
    }
}
