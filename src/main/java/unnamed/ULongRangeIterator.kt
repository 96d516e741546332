/*
 * Walks an unsigned long progression from first toward last by a signed step, ending exactly on
 * last.
 */
package unnamed

import kotlin.collections.ULongIterator

@SinceKotlin("1.3")
internal class ULongRangeIterator(first: ULong, private val last: ULong, step: Long) : ULongIterator() {
    /**
     * A step that points away from last makes the range empty, for example first 5, last 3 and
     * step 1.
     */
    private var hasRemaining = if (step > 0) first <= last else first >= last
    /**
     * A negative step becomes its two's-complement ULong, so adding it wraps around: step −2 acts
     * as subtracting 2.
     */
    private val step = step.toULong()
    private var next = if (hasRemaining) first else last

    override fun hasNext(): Boolean = hasRemaining

    override fun nextULong(): ULong {
        val value = next
        // The walk ends only when next equals last exactly, so last must lie on the step grid from
        // first. For example, 1, 7 and step 3 yield 1, 4, 7.
        if (value == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        }
        else {
            next += step
        }
        return value
    }
}
