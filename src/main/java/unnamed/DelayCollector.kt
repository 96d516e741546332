/*
 * Builds a flow collector block that only suspends for delayMillis and emits nothing.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

fun DelayCollector(delayMillis: Long): suspend FlowCollector<Any?>.() -> Unit = {
    delay(delayMillis)
}
