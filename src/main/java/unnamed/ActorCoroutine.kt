/*
 * Actor coroutine built on a channel coroutine: on creation it attaches to the Job in its context,
 * passes uncaught failures to handleCoroutineException and reports them as handled, and cancels
 * its channel as soon as cancelling begins.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelCoroutine
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.handleCoroutineException

open class ActorCoroutine<E>(context: CoroutineContext, channel: Channel<E>, active: Boolean) : ChannelCoroutine<E>(context, channel, false, active), ActorScope<E> {
    init {
        initParentJob(context[Job])
    }

    override fun handleJobException(th: Throwable): Boolean {
        handleCoroutineException(context, th)
        return true
    }

    override fun onCancelling(th: Throwable?) {
        // Cancel the channel with the cause, wrapping non-cancellation causes
        _channel.cancel(th?.let {
            // A null cause is passed on as null; any cause that is not already a
            // CancellationException becomes the cause of a new one.
            it as? CancellationException ?: CancellationException(classSimpleName + " was cancelled", it)
        })
    }
}
