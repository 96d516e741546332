/*
 * Walks a ShortArray from index 0 by advancing a position counter.
 */
package unnamed

import java.util.NoSuchElementException

private class ShortArrayIterator(private val array: ShortArray) : ShortIterator() {

    private var index = 0

    override fun hasNext() = index < array.size

    override fun nextShort() =
        try {
            array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoing the increment leaves index at size, so hasNext stays false and callers see
            // NoSuchElementException.
            index--
            throw NoSuchElementException(e.message)
        }
}
