/*
 * Computes a Duration for any input and converts it to delay milliseconds. The suppression lets it
 * call the internal toDelayMillis.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.time.Duration
import kotlinx.coroutines.toDelayMillis

class DurationToDelayFunction(
    private val durationFunction: (Any) -> Duration
) : Function1<Any, Long> {
    override fun invoke(p1: Any): Long {
        return durationFunction(p1).toDelayMillis()
    }
}
