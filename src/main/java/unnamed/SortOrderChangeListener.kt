package unnamed

import android.widget.RadioGroup
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment
import jp.co.weltalin.gyao.android.core.domain.model.watchlist.SortOrder

/**
 * Checking a sort button of the watch list saves the order and reloads the list in it. Checking
 * the order already in use, as restoring it does, changes nothing.
 */
class SortOrderChangeListener(private val fragment: FavoriteFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val sortOrder = when (checkedId) {
            R.id.addOrder -> SortOrder.FAVORITED
            R.id.lastUpdateOrder -> SortOrder.NEW_EPISODE
            else -> return
        }
        val viewModel = fragment.viewModel
        if (sortOrder != viewModel.sortOrder) {
            viewModel.appComponent.watchSortOrderRepository().update(sortOrder)
            viewModel.reload(sortOrder)
        }
    }
}
