package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * The errors of a provider's player: those of its ads and those of the main video.
 */
object AdErrorSelector : Function<AdInsertionPlayerController, Observable<Player.PlayerException>> {
    override fun apply(controller: AdInsertionPlayerController): Observable<Player.PlayerException> =
        Observable.merge(controller.adError(), controller.error())
}
