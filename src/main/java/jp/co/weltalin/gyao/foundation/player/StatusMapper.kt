/*
 * Maps a Player to its status stream, for switchMap onto the current player.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object StatusMapper : Function<Player, ObservableSource<Player.Status>> {
    override fun apply(t: Player) = t.status
}
