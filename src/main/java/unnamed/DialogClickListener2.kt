/*
 * Dispatches a click by kind: 0 starts a login on the history screen, 1 runs owner as a plain
 * callback, and 4 fires the rental view's quality-button listener.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.ui.player.widget.RentalVideoInfoView

/**
 * kind picks both the action and the type owner must have.
 */
class DialogClickListener2(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kinds 2 and 3, and any other unmatched kind, do nothing.
        when (kind) {
            0 -> (owner as HistoryFragment).viewModel.tryLogin()
            1 -> (owner as () -> Unit).invoke()
            4 -> (owner as RentalVideoInfoView).videoQualityButtonClickListener?.invoke()
        }
    }
}
