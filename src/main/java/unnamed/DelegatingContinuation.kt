/*
 * Wraps a continuation so that it runs under a different coroutine context while passing every
 * result to the delegate unchanged. For stack walking, it reports the delegate as its caller frame
 * and adds no stack trace element of its own.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

public class DelegatingContinuation<in T>(
    public val delegate: Continuation<T>,
    public override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    public override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }

    override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame
    override fun getStackTraceElement(): StackTraceElement? = null
}
