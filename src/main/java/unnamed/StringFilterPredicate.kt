/*
 * Rx string filter where kind 0 passes non-empty strings and any other kind passes strings with a
 * non-whitespace character, so "  " fails only the second.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate

class StringFilterPredicate(private val kind: Int) : Predicate<String> {

    companion object {
        @JvmField
        val NON_EMPTY = StringFilterPredicate(0)
        @JvmField
        val NOT_BLANK = StringFilterPredicate(1)
    }

    override fun test(string: String): Boolean = when (kind) {
        0 -> string.isNotEmpty()
        else -> string.isNotBlank()
    }
}
