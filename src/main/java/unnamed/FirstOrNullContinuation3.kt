/*
 * Holds the suspended state of a firstOrNull call on a ReceiveChannel and re-enters that call when
 * the continuation is resumed.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.firstOrNull

// Continuation that resumes the suspending firstOrNull on a channel
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")
class FirstOrNullContinuation3<E>(completion: Continuation<*>) :
  ContinuationImpl(completion as Continuation<Any?>) {
  var channel: Any? = null
  var iterator: Any? = null
  var result: Any? = null
  var label = 0
  public override fun invokeSuspend(elem: Result<Any?>): Any? {
    this.result = elem.value
    // Setting the sign bit of label tells firstOrNull it is resuming this continuation rather than
    // starting anew.
    label = label or Int.MIN_VALUE
    return (ReceiveChannel<E>::firstOrNull as (ReceiveChannel<E>?, Continuation<*>) -> Any?)(null, this)
  }
}
