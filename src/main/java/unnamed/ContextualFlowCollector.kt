/*
 * Wraps a flow collector so that each emitted value reaches it inside a given coroutine context,
 * switching to that context without dispatching. The thread context elements are computed once at
 * construction and reused for every emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

class ContextualFlowCollector<in T>(

    private val collector: FlowCollector<T>,

    private val context: CoroutineContext

) : FlowCollector<T> {

    private val contextElements = threadContextElements(context)

    private val emitBlock: suspend (T) -> Unit = { collector.emit(it) }

    // Emits downstream in the given context without dispatching.
    override suspend fun emit(value: T) = withContextUndispatched(
            context,
        value,
        contextElements,
        emitBlock
    )
}
