package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResumeContinuation(
  continuation: Continuation<Any?>
): ContinuationImpl(continuation) {
  var label: Int = 0
  var result: Any? = null
  var savedState: Any? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // Kept so the resumed call can read how the suspension ended.
    this.result = result
    // the sign bit marks this call as a resume of the suspended operation
    label = label or Int.MIN_VALUE
    return SuspendingOperation.execute(null, null, null, this)
  }
}
