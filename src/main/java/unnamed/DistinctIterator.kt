package unnamed

import kotlin.collections.AbstractIterator

/** Yields only the elements of [source] whose key has not been seen before. */
class DistinctIterator<T, K>(private val source: Iterator<T>, private val keySelector: (T) -> K) : AbstractIterator<T>() {
    private val observed = HashSet<K>()

    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            val key = keySelector(next)

            // add is false for an already seen key, so that element is skipped; seen keys are
            // never released.
            if (observed.add(key)) {
                setNext(next)
                return
            }
        }

        done()
    }
}
