/*
 * Passes each Boolean through unchanged, so an Rx filter keeps only true emissions.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.functions.Predicate

internal object BooleanPredicate: Predicate<Boolean> {
    override fun test(t: Boolean): Boolean {
        return t
    }
}
