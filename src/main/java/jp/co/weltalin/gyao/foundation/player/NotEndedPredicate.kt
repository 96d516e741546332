/*
 * Passes any status except COMPLETED and ERROR.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.functions.Predicate

object NotEndedPredicate : Predicate<Player.Status> {
    override fun test(t: Player.Status) = t != Player.Status.COMPLETED && t != Player.Status.ERROR
}
