/*
 * A one-argument callback that hands each selected related pack to the fragment's view model,
 * which is looked up on every call.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData

class RelatedPackSelector(val fragment: RentalPlayerFragment) : (RelatedPackData) -> Unit {

    override fun invoke(it: RelatedPackData) {
        fragment.viewModel.selectMoreRelatedPacks(it)
    }
}
