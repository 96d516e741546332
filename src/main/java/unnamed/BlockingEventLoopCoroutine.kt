/*
 * A scoped coroutine bound to one waiting thread. When it completes on any other thread, it wakes
 * that thread. It uses the installed time source if there is one, otherwise LockSupport.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.AbstractTimeSource
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.getTimeSource

class BlockingEventLoopCoroutine<T>(
    context: CoroutineContext,
    val thread: Thread,
    val eventLoop: EventLoop?
) : AbstractCoroutine<T>(context, true, true) {

    override fun afterCompletion(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != thread) {
            val timeSource: AbstractTimeSource? = getTimeSource()
            // With no time source installed, it falls back to unparking the thread directly.
            if (timeSource == null) {
                LockSupport.unpark(thread)
            } else {
                timeSource.unpark(thread)
            }
        }
    }

    override val isScopedCoroutine: Boolean get() = true
}
