/*
 * Callback that forwards the chosen playable pack to the rental player fragment's view model,
 * reading viewModel at each call rather than at construction.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack

class RentalPackSelectLambda(val fragment: RentalPlayerFragment) : (PlayablePack) -> Unit {
    override fun invoke(playablePack: PlayablePack) {
        fragment.viewModel.selectSinglePlayablePack(playablePack)
    }
}
