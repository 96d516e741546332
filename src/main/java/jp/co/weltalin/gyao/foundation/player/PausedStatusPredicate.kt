/*
 * Passes only PAUSED, used to record that playback paused.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.functions.Predicate

object PausedStatusPredicate : Predicate<Player.Status> {
    override fun test(t: Player.Status) = t == Player.Status.PAUSED
}
