package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment

/**
 * Click listener whose action is selected by [kind]; [owner] is the object the action runs on.
 */
class VideoQualityClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The delete-all button of the history's edit mode removes the whole history.
            1 -> (owner as HistoryFragment).viewModel.deleteAllItems()
        }
    }
}
