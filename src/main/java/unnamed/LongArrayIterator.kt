/*
 * Iterates a LongArray in order as primitive longs. Reading past the end throws
 * NoSuchElementException and leaves the index unchanged.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.collections.LongIterator

class LongArrayIterator(

    private val array: LongArray

) : LongIterator() {

    override fun hasNext() = index < array.size

    override fun nextLong() = try { array[index++] } catch (e: ArrayIndexOutOfBoundsException) {

        index-- ; throw NoSuchElementException(e.message) }

    private var index = 0
}
