/*
 * A TimeMark shifted by an offset: its elapsed time is the wrapped mark's minus the offset, so an
 * offset of 2s on a mark 5s old reports 3s. Adding a duration grows the offset.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark

@ExperimentalTime
private class OffsetTimeMark(private val mark: TimeMark, val offset: Duration) : TimeMark {
    override fun elapsedNow(): Duration = mark.elapsedNow() - offset

    override operator fun plus(duration: Duration): TimeMark = OffsetTimeMark(mark, offset + duration)
}
