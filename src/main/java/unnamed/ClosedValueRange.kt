/*
 * A closed range with value equality, where every empty range equals every other empty range and
 * hashes to -1.
 */
package unnamed

import kotlin.ranges.ClosedRange

open class ClosedValueRange<T : Comparable<T>>(
    override val start: T,
    override val endInclusive: T
) : ClosedRange<T> {
    override fun equals(other: Any?): Boolean {
        if (other is ClosedValueRange<*>) {
            // Empty means start > endInclusive, so 5..3 equals 9..1 even though their bounds
            // differ.
            if (this.isEmpty() && other.isEmpty()) {
                return true
            }

            return start == other.start && endInclusive == other.endInclusive
        }

        return false
    }

    override fun hashCode(): Int {
        return if (this.isEmpty()) {
            (-1)
        } else {
            // Matches equals for non-empty ranges, since both bounds take part.
            31 * start.hashCode() + endInclusive.hashCode()
        }
    }

    override fun toString(): String {
        return "$start..$endInclusive"
    }
}
