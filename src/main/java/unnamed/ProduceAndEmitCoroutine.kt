package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

/** Produces the channel of [flow] in [scope] and emits all of its elements into this collector. */
@OptIn(InternalCoroutinesApi::class)
suspend fun FlowCollector<Any?>.produceAndEmitCoroutine(
    flow: ChannelFlow<Any?>,
    scope: CoroutineScope
): Unit = emitAll(flow.produceImpl(scope))
