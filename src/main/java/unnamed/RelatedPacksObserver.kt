package unnamed

import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData

/**
 * kind 1: a further page of related single packs is appended to the store player's list.
 */
class RelatedPacksObserver(private val fragment: RentalPlayerFragment, private val kind: Int) : Observer<RelatedPackData?> {
    override fun onChanged(data: RelatedPackData?) {
        when (kind) {
            1 -> {
                data ?: return
                fragment.playerAdapter.setAdditionalRelatedSinglePacks(data, fragment.resolveLayoutState())
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
