/*
 * Rx Action that reloads the history view model each time it runs.
 */
package unnamed

import io.reactivex.rxjava3.functions.Action
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryViewModel

class HistoryReloadAction(private val viewModel: HistoryViewModel) : Action {
    override fun run(){
        viewModel.reload()
    }
}
