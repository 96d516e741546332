/*
 * A Predicate that passes only non-empty strings, kept with small string, Canvas and logging
 * helpers that each make one call and share no state.
 */
package unnamed

import android.graphics.Canvas
import android.util.Log
import io.reactivex.rxjava3.functions.Predicate

private object HelperPredicate : Predicate<Any> {
    fun createIntArray(): IntArray {
        return IntArray(4)
    }

    /**
     * The cast throws ClassCastException for any value that is not a String, so only strings may
     * reach this predicate.
     */
    override fun test(value: Any) = (value as String).isNotEmpty()

    /**
     * Concatenation writes the number in decimal, so ("a", 5, "b") gives "a5b".
     */
    fun concatenate(prefix: String, value: Int, suffix: String): String {
        return prefix + value + suffix
    }

    /**
     * The caller's builder is changed in place, so the result also includes whatever it already
     * held.
     */
    fun appendAndBuild(builder: StringBuilder, list: List<*>, suffix: String): String {
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    fun restoreCanvas(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
        canvas.restoreToCount(saveCount)
    }

    /**
     * The number is appended with no separator, so ("count=", 3, tag) logs "count=3".
     */
    fun logWarning(message: String, value: Int, tag: String) {
        Log.w(tag, message + value)
    }
}
