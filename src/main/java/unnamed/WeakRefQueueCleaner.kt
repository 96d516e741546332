/*
 * Runs the debug probes' caller-info cache cleaning loop until the thread is interrupted.
 */
package unnamed

import kotlinx.coroutines.debug.internal.DebugProbesImpl

internal object WeakRefQueueCleaner : () -> Unit {

        override fun invoke() {
            DebugProbesImpl.callerInfoCache.runWeakRefQueueCleaningLoopUntilInterrupted()
        }
    }
