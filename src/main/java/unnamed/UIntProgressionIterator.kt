package unnamed

import java.util.NoSuchElementException
import kotlin.SinceKotlin
import kotlin.collections.UIntIterator

/**
 * An iterator to traverse an arithmetic sequence of unsigned integers with a constant step.
 *
 * *first* is the first value to return, *last* is the last value to return,
 * and *step* is the step of the arithmetic sequence (can be positive or negative).
 */
@SinceKotlin("1.3")
internal class UIntProgressionIterator
    internal constructor(first: UInt, last: UInt, step: Int) : UIntIterator() {

    private val last = last
    // The sequence is empty when first is already past last in the direction of step.
    private var hasMore = if (step > 0) first <= last else first >= last
    // The Int-to-UInt conversion wraps, so a negative step subtracts: step -2 becomes 4294967294,
    // and 10 plus that gives 8.
    private val step = step.toUInt()
    // For an empty sequence next equals last, so nextUInt reaches the branch that throws.
    private var next = if (hasMore) first else last

    override fun hasNext(): Boolean {
        return this.hasMore
    }

    override fun nextUInt(): UInt {
        val value = next
        // Iteration stops only when last is hit exactly.
        if (value == this.last) {
            if (!hasMore) {
                throw NoSuchElementException()
            }
            this.hasMore = false
        } else {
            this.next += step
        }
        return value
    }
}
