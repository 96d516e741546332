/*
 * RxJava predicate that lets an item through only when it is the Boolean true; a non-Boolean item
 * throws ClassCastException.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate

class BooleanPredicate(private val kind: Int) : Predicate<Any> {

    companion object {

        val plainFilter = BooleanPredicate(0)
        val adFilter = BooleanPredicate(1)
    }

    override fun test(value: Any): Boolean {
        return when (kind) {
            0 -> value as Boolean
            else -> value as Boolean
        }
    }
}
