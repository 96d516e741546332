/*
 * RxJava Predicate that passes a player status only when it equals COMPLETED and rejects every
 * other status.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import io.reactivex.functions.Predicate

import jp.co.weltalin.gyao.foundation.player.Player

internal object PlayerFragmentCompletedPredicate : Predicate<Player.Status> {
    override fun test(it: Player.Status): Boolean {
        return it == Player.Status.COMPLETED
    }
}
