/*
 * Maps a Player to its status stream, with the same logic as StatusMapper.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object StatusSelector : Function<Player, ObservableSource<Player.Status>> {
    override fun apply(t: Player) = t.status
}
