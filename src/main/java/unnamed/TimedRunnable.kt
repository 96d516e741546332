/*
 * Wraps a Runnable as a ThreadSafeHeap node ordered by time, so a heap yields tasks earliest
 * first.
 */
package unnamed

import kotlinx.coroutines.internal.ThreadSafeHeap
import kotlinx.coroutines.internal.ThreadSafeHeapNode

import kotlin.jvm.JvmField

class TimedRunnable(
    @JvmField val runnable: Runnable,
    @JvmField val sequence: Long = 0,
    @JvmField val time: Long = 0
) : Comparable<TimedRunnable>, Runnable, ThreadSafeHeapNode {
    /**
     * The owning ThreadSafeHeap sets heap and index.
     */
    override var heap: ThreadSafeHeap<*>? = null
    override var index: Int = 0

    // 時刻順、同時刻なら登録順
    override fun compareTo(other: TimedRunnable) = if (time == other.time) {
        sequence.compareTo(other.sequence)
    } else {
        time.compareTo(other.time)
    }

    override fun run() = runnable.run()

    override fun toString(): String {
        return "TimedRunnable(time=$time, run=$runnable)"
    }
}
