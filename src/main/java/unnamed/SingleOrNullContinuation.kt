@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.singleOrNull

/** Continuation of [singleOrNull]; resuming it re-enters that call with the saved state. */
class SingleOrNullContinuation<E>(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    /**
     * These fields keep values that must survive the suspension point.
     */
    var firstSpilledLocal: Any? = null
    var secondSpilledLocal: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw value or failure is kept for the resumed call to read.
        this.result = result.value
        // Sign bit marks a resumption for the suspended call
        label = label or Int.MIN_VALUE
        val singleOrNullCall = ReceiveChannel<E>::singleOrNull as (ReceiveChannel<E>?, Continuation<E?>) -> Any?
        return singleOrNullCall(null, this as Continuation<E?>)
    }
}
