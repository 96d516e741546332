/*
 * Continuation object that, on each resume, stores the outcome and flags its state, then calls
 * ReceiveChannel.any() again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.any

// Resumes ReceiveChannel.any() after it has suspended
class AnyContinuation<E>(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
	var receiver: Any? = null
	var result: Result<Any?> = Result.success(null)
	var label = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		// Only the sign bit is set and the state number in the lower bits is kept, so 1 becomes
		// Int.MIN_VALUE + 1.
		label = label or Int.MIN_VALUE
		val anyFunction = ReceiveChannel<E>::any as (ReceiveChannel<E>?, Continuation<Boolean>) -> Any?
		return anyFunction(null, this as Continuation<Boolean>)
	}
}
