/*
 * Interrupts the thread that created it when a coroutine Job starts cancelling or completes.
 * Create it on the thread to be interrupted, call register() to attach it as the Job's handler,
 * then call release() on that same thread when interruption is no longer wanted. The three methods
 * share _state through an atomic field updater: invoke may run on whichever thread cancels the Job
 * and races release for state 0.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * Interrupts the thread that created it once [job] completes.
 *
 * States: 0 running, 1 released, 2 interrupting, 3 interrupted.
 */
class JobInterruptor(val job: Job) : (Throwable?) -> Unit {
    /**
     * Set by register; release disposes it so the handler is detached.
     */
    var completionHandle: DisposableHandle? = null

    @Volatile
    private var _state: Int = 0

    /**
     * Captured at construction, so the creating thread is the one interrupted.
     */
    val thread: Thread = Thread.currentThread()

    fun release() {
        while (true) {
            val state = _state
            when (state) {
                // Winning 0 to 1 beats invoke, which then sees 1 and does nothing.
                0 -> if (stateUpdater.compareAndSet(this, state, 1)) {
                    completionHandle?.dispose()
                    return
                }
                // Spin until the pending interrupt has been delivered.
                2 -> {}
                3 -> {
                    // Clear the interrupted flag left by the completion handler.
                    Thread.interrupted()
                    return
                }
                else -> invalidState(state)
            }
        }
    }

    fun invalidState(state: Int): Nothing =
        throw IllegalStateException("Illegal state $state")

    @OptIn(InternalCoroutinesApi::class)
    fun register() {
        // With invokeImmediately true, a Job already cancelling runs invoke inside this call, so
        // state may already be 3 when the loop starts.
        completionHandle = job.invokeOnCompletion(onCancelling = true, invokeImmediately = true, handler = this)
        while (true) {
            val state = _state
            when (state) {
                // State 1 here means release ran before register and throws; 0, 2 and 3 all
                // return.
                0 -> if (stateUpdater.compareAndSet(this, state, 0)) return
                2, 3 -> return
                else -> invalidState(state)
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        while (true) {
            val state = _state
            when (state) {
                // State 2 makes release spin instead of returning before the interrupt lands; only
                // this thread holds 2, so 3 is then written plainly.
                0 -> if (stateUpdater.compareAndSet(this, state, 2)) {
                    thread.interrupt()
                    _state = 3
                    return
                }
                1, 2, 3 -> return
                else -> invalidState(state)
            }
        }
    }

    companion object {
        /**
         * newUpdater looks up _state by name and needs it volatile Int; renaming it fails at
         * runtime.
         */
        @JvmField
        val stateUpdater: AtomicIntegerFieldUpdater<JobInterruptor> =
            AtomicIntegerFieldUpdater.newUpdater(JobInterruptor::class.java, "_state")
    }
}
