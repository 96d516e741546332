/*
 * Walks an array's bytes in order, keeping the next position in a public index.
 */
package unnamed

import java.util.NoSuchElementException

import kotlin.collections.ByteIterator

class ByteArrayIterator(
    val array: ByteArray
) : ByteIterator() {
    var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun nextByte(): Byte {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that a failed call leaves index at array.size, then rethrows
            // as the exception iterators are expected to throw.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
