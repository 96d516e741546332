/*
 * Extension helpers for any Appendable: append several sequences in a row with chaining, append
 * one element through an optional transform or by its type, and append a subrange.
 */
package unnamed

import java.io.IOException

@Throws(IOException::class)
fun <T : Appendable> T.append(vararg value: CharSequence): T {
    for (item in value) append(item)
    return this
}

@Throws(IOException::class)
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // The nullable CharSequence check also matches null, so a null element goes to
        // append(CharSequence?) instead of toString().
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

@SinceKotlin("1.4")
@Throws(IOException::class)
fun <T : Appendable> T.appendRange(value: CharSequence, startIndex: Int, endIndex: Int): T = this.append(value, startIndex, endIndex) as T
