/*
 * Continuation object that keeps the receiver, comparator, iterator and current minimum between
 * suspensions. On each resume it stores the outcome, flags its state and calls
 * ReceiveChannel.minWith() again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.minWith

// Resumes ReceiveChannel.minWith() after it has suspended
class MinWithContinuation<E>(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
	var receiver: Any? = null
	var comparator: Any? = null
	var iterator: Any? = null
	var min: Any? = null
	var result: Result<Any?> = Result.success(null)
	var label = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		label = label or Int.MIN_VALUE
		// Receiver and comparator are passed as null; the saved values are held in this object's
		// fields.
		val minWithFunction = ReceiveChannel<E>::minWith as (ReceiveChannel<E>?, Comparator<in E>?, Continuation<E?>) -> Any?
		return minWithFunction(null, null, this as Continuation<E?>)
	}
}
