/*
 * Acts as a catch handler for a Kotlin Flow. Given the collector and the caught error, it switches
 * to a fallback flow for accepted errors and rethrows all others.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ErrorRecoveryCollector(
    private val predicate: (Throwable) -> Boolean,
    private val recoveryFlow: Flow<Any>
) : suspend (FlowCollector<Any>, Throwable) -> Unit {
    /**
     * Rethrows [error] unless [predicate] accepts it, then continues [collector] with [recoveryFlow].
     */
    override suspend fun invoke(collector: FlowCollector<Any>, error: Throwable) {
        if (predicate(error)) {
            collector.emitAll(recoveryFlow)
        } else {
            throw error
        }
    }
}
