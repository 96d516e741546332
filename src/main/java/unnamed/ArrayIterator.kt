/*
 * Walks an array from front to back; each call to next returns the element at position and then
 * advances it.
 */
package unnamed

internal class ArrayIterator<out T>(private val array: Array<out T>) : Iterator<T> {
    private var position: Int = 0

    override fun hasNext(): Boolean {
        return position < array.size
    }

    override fun next(): T {
        try {
            return array[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Restores position, so a size-2 array stays at 2 after a failed third call.
            position--
            throw NoSuchElementException(e.message)
        }
    }
}
