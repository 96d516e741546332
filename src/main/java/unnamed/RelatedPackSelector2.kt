/*
 * Switches the rental player to a chosen related pack, releasing the current player before the
 * view model selects it.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackBase

class RelatedPackSelector2(private val fragment: RentalPlayerFragment) : Function1<PackBase, Unit> {
    override fun invoke(p1: PackBase) {
        fragment.releasePlayer()

        fragment.viewModel.selectRelatedPack(p1)
    }
}
