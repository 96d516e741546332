@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.sequences.SequenceScope
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl
import kotlinx.coroutines.debug.internal.StackTraceFrame

/** Yields the frames above [frame] of the given coroutine into the sequence. */
internal fun stackFrameSequenceLambda(
    info: DebugCoroutineInfoImpl,
    frame: StackTraceFrame
): suspend SequenceScope<StackTraceElement>.() -> Unit = {
    with(info) { yieldFrames(frame.callerFrame) }
}
