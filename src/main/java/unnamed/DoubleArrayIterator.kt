/*
 * Iterates a DoubleArray front to back as a primitive DoubleIterator, without boxing.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.collections.DoubleIterator

internal class DoubleArrayIterator(private val array: DoubleArray) : DoubleIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextDouble(): Double {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that hasNext stays false, and reports the end the way the
            // Iterator contract requires.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
