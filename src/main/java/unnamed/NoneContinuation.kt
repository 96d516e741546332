/*
 * Continuation for the suspending none call on channels: resuming stores the result, sets the top
 * bit of state and calls ChannelsKt.none again with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ChannelsKt

class NoneContinuation<E>(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var receiver: Any? = null
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return ChannelsKt.none(null, this)
    }
}
