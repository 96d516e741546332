/*
 * Passes each non-null list update into the fragment's adapter, together with the view model's
 * current name.
 */
package unnamed

import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.other.OtherFragment
import jp.co.weltalin.gyao.android.app.ui.other.OtherViewModel

class OtherListObserver(
    private val fragment: OtherFragment,
    private val viewModel: OtherViewModel
) : Observer<List<OtherShortList>> {
    override fun onChanged(item: List<OtherShortList>?) {
        // A null update is ignored, and the adapter keeps its previous data.
        if (item != null) {
            fragment.adapter.setOtherListData(item, viewModel.name)
        }
    }
}
