/*
 * Wraps a list of Suggestion so callers can iterate it and check for emptiness without reaching
 * the list itself.
 */
package jp.co.weltalin.gyao.android.core.domain.model.search.suggestion

data class Suggestions(
    private val list: List<Suggestion>
) : Iterable<Suggestion> {
    /**
     * Returns the wrapped list's iterator, so for loops and Iterable extensions walk suggestions
     * in list order.
     */
    override fun iterator() = list.iterator()

    /**
     * True when the list holds no suggestions; Iterable declares no isEmpty of its own.
     */
    fun isEmpty() = list.isEmpty()
}
