/*
 * Searches forward from startIndex for any of searchStrings and returns the first match as its
 * index and length, or null when nothing matches.
 */
package unnamed

import kotlin.text.StringsKt__StringsKt
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class FindAnyOfFunction(val searchStrings: List<String>, val ignoreCase: Boolean) :
    Lambda<Pair<Int, Int>?>(2), Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val result = StringsKt__StringsKt.findAnyOf(sequence, this.searchStrings, startIndex, this.ignoreCase, false)
        return if (result != null) {
            // For example, (2, "ca") found in "abcab" becomes (2, 2).
            result.first to result.second.length
        } else null
    }
}
