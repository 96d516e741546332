/*
 * Decides, from a layout state and a flag, whether the cast promotion may show. The state must not
 * be FULL, the flag must be true, and every promotion condition must hold.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiFunction

import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.promotion.CastPromotion

class CastPromotionFilter(val promotion: CastPromotion) :
    BiFunction<State, Boolean, Boolean> {

    override fun apply(t1: State, t2: Boolean): Boolean {
        return t1 != State.FULL &&
                t2 &&
                !promotion.isShowed() &&
                promotion.externalPlaybackAllowed &&
                promotion.favoriteSnackbarClosed &&
                promotion.castManager.isDisconnected()
    }
}
