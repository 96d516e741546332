/*
 * Runs the callback with the producer's scope and channel.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose

class CallbackChannelProducer(private val block: (CoroutineScope, SendChannel<Any?>) -> Unit) {
    suspend fun produce(scope: ProducerScope<Any?>) {
        block(scope, scope.channel)
        // Suspends until the channel is closed or the producer is cancelled, so the callback can
        // keep sending.
        scope.awaitClose()
    }
}
