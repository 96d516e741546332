/*
 * Walks a BooleanArray from front to back, with index holding the next slot to read.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.collections.BooleanIterator

class BooleanArrayIterator(val array: BooleanArray) : BooleanIterator() {

    var index: Int = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun nextBoolean(): Boolean {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed read leaves index unchanged, then rethrow as the
            // iterator contract's exception.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
