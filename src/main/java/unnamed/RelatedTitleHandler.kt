/*
 * Callback that passes a chosen related title to the rental player's view model for selection.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo

class RelatedTitleHandler(
    val fragment: RentalPlayerFragment
) : (TitleInfo) -> Unit {

    override fun invoke(p1: TitleInfo) {
        fragment.viewModel.selectRelatedTitle(p1)
    }
}
