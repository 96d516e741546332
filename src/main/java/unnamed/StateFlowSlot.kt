/*
 * Implements a collector slot for a shared flow. The base class allocates and frees it under a
 * lock: a null _state means free, and allocation stores the StateFlowKt.a marker. awaitPending
 * suspends only while that marker is still present.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlowKt
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
import kotlinx.coroutines.suspendCancellableCoroutine

class StateFlowSlot : AbstractSharedFlowSlot<StateFlowSlotState>() {
    private companion object {
        /**
         * Finds the field by the name "_state", so renaming the field breaks the updater. The
         * updater requires the field to be volatile.
         */
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowSlot, Any> = AtomicReferenceFieldUpdater.newUpdater(
            StateFlowSlot::class.java, Any::class.java, "_state"
        )
    }
    @Volatile
    @JvmField
    var _state: Any? = null

    /**
     * Suspends by swapping the StateFlowKt.a marker for the continuation. If _state holds anything
     * else, it resumes at once without waiting.
     */
    suspend fun awaitPending(): Unit = suspendCancellableCoroutine { cont ->
        if (!stateUpdater.compareAndSet(this, StateFlowKt.a, cont))
            cont.resume(Unit)
    }

    override fun allocateLocked(state: StateFlowSlotState): Boolean {
        if (_state != null) return false // not free
        _state = StateFlowKt.a
        return true // free now
    }

    /**
     * Clears _state unconditionally and returns no continuations to resume.
     */
    override fun freeLocked(state: StateFlowSlotState): Array<Continuation<Unit>?> {
        _state = null // mark as free
        return AbstractSharedFlowKt.EMPTY_RESUMES // nothing more to do
    }

}
