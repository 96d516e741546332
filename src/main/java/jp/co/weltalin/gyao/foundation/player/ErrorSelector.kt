/*
 * Maps a Player to its error stream, for switchMap over players.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object ErrorSelector : Function<Player, ObservableSource<Player.PlayerException>> {
    override fun apply(t: Player) = t.error()
}
