/*
 * Keeps only Boolean true items when used as an Rx filter.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.functions.Predicate

internal object IsTruePredicate : Predicate<Any> {
    override fun test(value: Any): Boolean {
        // Any non-Boolean item makes this cast throw.
        return value as Boolean
    }
}
