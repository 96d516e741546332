/*
 * Iterates a char array from front to back. Reading past the end throws NoSuchElementException,
 * and the index stays at the array size.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.collections.CharIterator

class CharArrayIterator(private val array: CharArray) : CharIterator() {
    private var index = 0

    override fun hasNext() = index < array.size

    override fun nextChar(): Char {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // This undoes the post-increment so that repeated failing calls do not move the index
            // beyond the array size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
